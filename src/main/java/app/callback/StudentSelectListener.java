package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.fennevan.schoolgoa.Activities.HomeworkActivity;

/**
 * On child selection, loads that child's homework for the chosen dates. The spinner's first,
 * automatic selection is skipped: onCreate has already loaded that child.
 */
public class StudentSelectListener implements AdapterView.OnItemSelectedListener {
    private final HomeworkActivity activity;
    private boolean initialSelection = true;

    public StudentSelectListener(HomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (initialSelection) {
            initialSelection = false;
            return;
        }
        activity.loadHomework();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
