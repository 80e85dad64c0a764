/*
 * Writes the radio choice for one row back to its Student as a numeric status and recolours that
 * row through the holder's setRowColor.
 */
package app.adapter;

import android.widget.RadioGroup;

import com.fennevan.mbhsgoa.R;

import app.model.Student;
import app.callback2.AppConstants;

public class AttendanceCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final Student attendance;
    public final AttendanceAdapter.ViewHolder holder;

    public AttendanceCheckListener(AttendanceAdapter attendanceAdapter, Student attendance, AttendanceAdapter.ViewHolder holder) {
        this.attendance = attendance;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Status is reset to -1 first, so any id outside the three known buttons leaves the
        // student at -1.
        attendance.setStatus(-1);

        // The switch maps absent to 0, present to 1 and not applicable to 3.
        switch (checkedId) {
            case R.id.rb_absent:
                attendance.setStatus(0);
                break;
            case R.id.rb_present:
                attendance.setStatus(1);
                break;
            case R.id.rb_na:
                AppConstants.getNotApplicableStatus();
                attendance.setStatus(3);
                break;
        }
        holder.setRowColor(attendance.isPresent(), attendance.isNotApplicable());
    }
}
