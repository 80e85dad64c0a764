package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.fennevan.schoolgoa.Activities.AttendanceActivity;

import java.util.Calendar;

/**
 * On child selection, fetches that child's attendance for the month the calendar shows (the
 * current month until the calendar reports one).
 */
public class StudentSelectedListener implements AdapterView.OnItemSelectedListener {
    private final AttendanceActivity activity;

    public StudentSelectedListener(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (activity.month == 0) {
            Calendar calendar = Calendar.getInstance();
            activity.month = calendar.get(Calendar.MONTH) + 1;
            activity.year = calendar.get(Calendar.YEAR);
        }
        if (activity.selectedStudent() != null) {
            activity.fetchAttendance(activity.selectedStudent().getId(), activity.month);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
