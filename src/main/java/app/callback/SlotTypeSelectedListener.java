package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.fennevan.schoolgoa.Activities.AttendanceTeacherActivity;

/**
 * On a change of the default status (present, absent, not applicable), clears the student list:
 * loadStudents reads the chosen default when attendance is marked again.
 */
public class SlotTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    private final AttendanceTeacherActivity activity;

    public SlotTypeSelectedListener(AttendanceTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        activity.refreshList();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
