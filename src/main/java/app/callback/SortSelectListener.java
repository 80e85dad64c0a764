package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.fennevan.schoolgoa.Activities.HomeworkTeacherActivity;

/**
 * On a new sort order, redraws the homework list in that order.
 */
public class SortSelectListener implements AdapterView.OnItemSelectedListener {
    private final HomeworkTeacherActivity activity;

    public SortSelectListener(HomeworkTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        HomeworkTeacherActivity.refreshList(activity);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
