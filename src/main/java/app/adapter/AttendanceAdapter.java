/*
 * Shows one row per student with a roll number, a name and a three-way
 * present/absent/not-applicable radio group, and colours the row background by status. Each bind
 * detaches the old listener, checks the button that matches the student's state, then attaches a
 * new AttendanceCheckListener. That listener writes the chosen status back to the Student and
 * recolours the row. The public editable flag turns every radio button on or off at bind time.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.model.Student;

import java.util.List;

public class AttendanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<Student> items;
    /**
     * Read only in onBindViewHolder, so a change shows only after the rows are bound again.
     */
    public boolean editable = true;

    public AttendanceAdapter(List<Student> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        final Student student = items.get(position);

        viewHolder.rollNumberView.setText(student.getRollNumber());
        viewHolder.nameView.setText(student.getName());
        // The listener is removed first so that check() below does not fire it for the recycled
        // holder's previous student and overwrite that student's status.
        viewHolder.statusGroup.setOnCheckedChangeListener(null);
        // Present wins over not-applicable. A student who is neither is shown as absent.
        viewHolder.statusGroup.check(student.isPresent() ? R.id.rb_present : (student.isNotApplicable() ? R.id.rb_na : R.id.rb_absent)); // set status
        viewHolder.setRowColor(student.isPresent(), student.isNotApplicable());
        viewHolder.statusGroup.setEnabled(editable);
        // Disabling the group alone does not disable its buttons, so each child is set as well.
        for (int i = 0; i < viewHolder.statusGroup.getChildCount(); i++) {
            viewHolder.statusGroup.getChildAt(i).setEnabled(editable);
        }

        viewHolder.statusGroup.setOnCheckedChangeListener(new AttendanceCheckListener(this, student, viewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mark_attendance_list_row_three_options, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView rollNumberView;
        public TextView nameView;
        public RadioGroup statusGroup;
        public LinearLayout rootLayout;

        public ViewHolder(View v) {
            super(v);
            rollNumberView = v.findViewById(R.id.tv_roll_mark_attendance);
            nameView = v.findViewById(R.id.tv_name_mark_attendance);
            statusGroup = v.findViewById(R.id.rg_attendance_teacher_attendance);
            // Present is the default choice until the first bind sets the real state.
            statusGroup.check(R.id.rb_present);
            rootLayout = v.findViewById(R.id.ll_root_mark_attendance);
        }

        /**
         * isChecked means present and takes priority over isNA. The remaining case uses the absent
         * colour.
         */
        public void setRowColor(boolean isChecked, boolean isNA) {
            if (isChecked)
                rootLayout.setBackgroundColor(context.getResources().getColor(R.color.present_color));
            else if (isNA)
                rootLayout.setBackgroundColor(context.getResources().getColor(R.color.attendance_na_color));
            else
                rootLayout.setBackgroundColor(context.getResources().getColor(R.color.absent_color));
        }
    }
}
