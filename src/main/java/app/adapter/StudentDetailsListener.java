package app.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.fennevan.mbhsgoa.R;

import app.model.Student;

/**
 * Shows the details of the row's student: name as the title, then class and roll number.
 */
public class StudentDetailsListener implements View.OnClickListener {

    public final StudentListAdapter adapter;
    public final int position;

    public StudentDetailsListener(StudentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Student student = adapter.students.get(position);
        new AlertDialog.Builder(adapter.context)
                .setTitle(student.getName())
                .setMessage(adapter.context.getString(R.string.Class) + " : " + student.getClassName()
                        + "\n" + adapter.context.getString(R.string.label_roll_no) + " : " + student.getRollNo())
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
