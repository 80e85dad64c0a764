package app.adapter;

import com.fennevan.mbhsgoa.R;

import app.callback2.AppSession;
import app.callback2.DownloadCallback;
import app.model.Assignment;
import app.util.AppUtils;

/**
 * After an assignment download, marks the row as viewable and opens the file.
 */
public class AssignmentDownloadCallback implements DownloadCallback {

    public final AssignmentListAdapter adapter;
    public final Assignment item;

    public AssignmentDownloadCallback(AssignmentListAdapter adapter, Assignment item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onSuccess(String filePath) {
        // Rebinding tags the row's button "view" from the session entry; the holder that started
        // the download may show another row by now.
        adapter.notifyDataSetChanged();
        // The path comes from the session assignment map, keyed by the item id, not from filePath.
        String path = AppSession.getInstance().getAssignmentAttachments().get(item.getId()).getFilePath();
        AppUtils.openFile(path, adapter.activity, adapter.activity.getString(R.string.open_assignment));
    }

    @Override
    public void onError(String filePath) {

    }
}
