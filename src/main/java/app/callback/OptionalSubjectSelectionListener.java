package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.fennevan.schoolgoa.Activities.AddHomeWorkActivity;

/**
 * On optional subject selection, remembers it; position 0 is the "select" prompt, so position p is
 * optional subject p - 1 and the prompt clears the choice.
 */
public class OptionalSubjectSelectionListener implements AdapterView.OnItemSelectedListener {
    private final AddHomeWorkActivity activity;

    public OptionalSubjectSelectionListener(AddHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (position > 0 && position - 1 < activity.optionalSubjects.size()) {
            activity.selectedOptionalSubject = activity.optionalSubjects.get(position - 1);
        } else {
            activity.selectedOptionalSubject = null;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
