package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.fennevan.schoolgoa.Activities.AddHomeWorkActivity;

/**
 * On subject selection, remembers the subject and reloads its optional subjects.
 */
public class SubjectSelectionListener implements AdapterView.OnItemSelectedListener {
    private final AddHomeWorkActivity activity;

    public SubjectSelectionListener(AddHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (position >= 0 && position < activity.subjects.size()) {
            activity.selectedSubject = activity.subjects.get(position);
            activity.loadOptionalSubjects();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
