package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.fennevan.schoolgoa.Activities.TimeTableActivity;

/**
 * On child selection (the first, automatic one included), fetches that child's time table.
 */
public class StudentSelectionListener implements AdapterView.OnItemSelectedListener {
    private final TimeTableActivity activity;

    public StudentSelectionListener(TimeTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        activity.fetchAttendance();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
