/*
 * Binds a list of students into RecyclerView rows showing name, class and roll number, with a
 * details button on each row.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.model.Student;

import java.util.List;

public class StudentListAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference; getItemCount and onBindViewHolder read it directly, so the caller's edits
     * show only after a notify call.
     */
    public List<Student> students;
    public Context context;

    public StudentListAdapter(List<Student> students, Context context) {
        this.students = students;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_list_row, parent, false);
        return new StudentViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StudentViewHolder vh = (StudentViewHolder) holder;
        Student student = students.get(position);

        vh.nameText.setText(student.getName());
        vh.classText.setText(student.getClassName());
        vh.rollNoText.setText(student.getRollNo());

        // A new StudentDetailsListener is made on every bind with this adapter and the current
        // position. It replaces the listener a recycled holder carried for its previous row.
        vh.detailsButton.setOnClickListener(new StudentDetailsListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Logs the size at debug level each time RecyclerView asks for the count, which it does
        // often.
        Log.d("StudentListAdapter", "student list size : " + students.size());
        return students.size();
    }

    public class StudentViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView classText;
        public TextView rollNoText;
        public Button detailsButton;

        public StudentViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tv_student_name_student);
            rollNoText = itemView.findViewById(R.id.tv_roll_no_student);
            classText = itemView.findViewById(R.id.tv_class_student);
            detailsButton = itemView.findViewById(R.id.b_view_details_student);
        }
    }
}
