package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.fennevan.schoolgoa.Activities.AttendanceTeacherActivity;

/**
 * On section selection, remembers the section and clears the student list until attendance is
 * marked again.
 */
public class SectionSelectedListener implements AdapterView.OnItemSelectedListener {
    private final AttendanceTeacherActivity activity;

    public SectionSelectedListener(AttendanceTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (position >= 0 && position < activity.sections.size()) {
            activity.selectedSection = activity.sections.get(position);
        }
        activity.refreshList();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
