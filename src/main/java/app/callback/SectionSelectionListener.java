package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.fennevan.schoolgoa.Activities.AddHomeWorkActivity;

/**
 * On section selection, reloads the subjects the section teaches.
 */
public class SectionSelectionListener implements AdapterView.OnItemSelectedListener {
    private final AddHomeWorkActivity activity;

    public SectionSelectionListener(AddHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        AddHomeWorkActivity.refreshSubjects(activity);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
