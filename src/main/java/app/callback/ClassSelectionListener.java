package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.fennevan.schoolgoa.Activities.SyllabusActivity;

/**
 * On class selection, shows that class's syllabus.
 */
public class ClassSelectionListener implements AdapterView.OnItemSelectedListener {
    private final SyllabusActivity activity;

    public ClassSelectionListener(SyllabusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        SyllabusActivity.refreshList(activity);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
