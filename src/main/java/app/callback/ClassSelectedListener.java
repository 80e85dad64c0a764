package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.fennevan.schoolgoa.Activities.AssignmentActivity;
import com.fennevan.schoolgoa.Activities.AttendanceTeacherActivity;

/**
 * On class selection, shows that class's assignments, or (attendance screen) reloads its sections
 * and clears the student list until attendance is marked again.
 */
public class ClassSelectedListener implements AdapterView.OnItemSelectedListener {
    private final AssignmentActivity assignmentActivity;
    private final AttendanceTeacherActivity attendanceActivity;

    public ClassSelectedListener(AssignmentActivity activity) {
        this.assignmentActivity = activity;
        this.attendanceActivity = null;
    }

    public ClassSelectedListener(AttendanceTeacherActivity activity) {
        this.assignmentActivity = null;
        this.attendanceActivity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (assignmentActivity != null) {
            AssignmentActivity.refreshAssignments(assignmentActivity);
            return;
        }
        AttendanceTeacherActivity activity = attendanceActivity;
        activity.selectedClass = activity.classInfos.get(position);
        activity.loadSections(activity.selectedClass);
        activity.spinnerSectionAdapter.notifyDataSetChanged();
        // Selecting position 0 again fires no event, so the first section is taken here.
        activity.selectedSection = activity.sections.size() > 0 ? activity.sections.get(0) : null;
        activity.mSection.setSelection(0);
        activity.refreshList();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
