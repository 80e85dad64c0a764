package app.adapter;

import android.widget.Toast;

import app.callback2.DownloadCallback;
import app.model.ExamRoutine;

/**
 * After an exam routine download, marks the row as viewable and opens the file.
 */
public class ExamRoutineDownloadCallback implements DownloadCallback {

    public final AssignmentAdapter adapter;
    public final ExamRoutine item;

    public ExamRoutineDownloadCallback(AssignmentAdapter adapter, ExamRoutine item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onSuccess(String filePath) {
        // Rebinding tags the row's button "view" from the session entry; the holder that started
        // the download may show another row by now.
        adapter.notifyDataSetChanged();
        adapter.openExamRoutine(item);
    }

    @Override
    public void onError(String error) {
        Toast.makeText(adapter.activity, error, Toast.LENGTH_SHORT).show();
    }
}
