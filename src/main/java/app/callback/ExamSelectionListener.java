package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.fennevan.schoolgoa.Activities.ResultActivity;

import app.callback2.AppSession;
import app.model.Student;

/**
 * On child selection, shows the child's class and roll number and loads the child's results.
 */
public class ExamSelectionListener implements AdapterView.OnItemSelectedListener {
    private final ResultActivity activity;

    public ExamSelectionListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (position < 0 || position >= AppSession.getInstance().getStudents().size()) return;
        Student student = AppSession.getInstance().getStudents().get(position);
        activity.selectedPosition = position;
        // Results are asked for per child: the child's id goes as the exam id.
        ResultActivity.examId = student.getId();
        activity.classText.setText(student.getClassName());
        activity.rollNoText.setText(String.valueOf(student.getRollNo()));
        activity.loadResults();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
