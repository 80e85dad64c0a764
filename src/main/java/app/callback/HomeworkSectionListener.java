/*
 * Reacts to a class picked in a spinner. It stores the chosen class on the activity and rebuilds
 * its sections and adapter. It then either selects the first section and loads subjects or, when
 * the class has no sections, shows an error dialog.
 */
package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.AddHomeWorkActivity;

import app.util.AppUtils;

public class HomeworkSectionListener implements AdapterView.OnItemSelectedListener {
    private final AddHomeWorkActivity activity;

    public HomeworkSectionListener(AddHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        activity.selectedClass = activity.classes.get(position);
        activity.populateSections(activity.selectedClass);
        activity.sectionAdapter.notifyDataSetChanged();
        // Subjects are loaded only when a section exists to select; otherwise they are left as
        // they were.
        if (activity.sections.size() > 0) {
            activity.sectionSpinner.setSelection(0);
            activity.populateSubjects();
        } else {
            AppUtils.showAlertDialog(
                    activity,
                    activity.getString(R.string.no_sections_for_class),
                    R.string.error, R.string.ok, null, -1, null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
