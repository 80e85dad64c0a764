package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.fennevan.schoolgoa.Activities.AttendanceTeacherActivity;

/**
 * On lecture selection (lecture-wise attendance), remembers the time slot and clears the student
 * list until attendance is marked again.
 */
public class LectureSelectedListener implements AdapterView.OnItemSelectedListener {
    private final AttendanceTeacherActivity activity;

    public LectureSelectedListener(AttendanceTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (position >= 0 && position < activity.slots.size()) {
            activity.selectedSlot = activity.slots.get(position);
        }
        activity.refreshList();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
