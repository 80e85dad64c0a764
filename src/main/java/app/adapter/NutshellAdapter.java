/*
 * Lists per-subject mark entries with the subject name and two exam results. The first exam always
 * shows its result text. The second shows a grade when the entry's display mode is 1 and marks
 * otherwise.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.model.MarkEntry;

import java.util.List;

public class NutshellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<MarkEntry> items;

    /**
     * The list is kept as given, so changes to it show only after the adapter is notified.
     */
    public NutshellAdapter(List<MarkEntry> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        MarkEntry nutShell = items.get(position);

        viewHolder.subjectView.setText(nutShell.getSubjectName());
        viewHolder.exam1View.setText(nutShell.getFirstExamResult());

        // Display mode is checked per entry, so rows in one list can mix grades and marks. Any
        // value other than 1 shows marks.
        if (nutShell.getDisplayMode() == 1) {
            viewHolder.exam2View.setText(nutShell.getSecondExamGrade());
        } else {
            viewHolder.exam2View.setText(nutShell.getSecondExamMarks());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nutshell_list_row, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView subjectView;
        public TextView exam1View;
        public TextView exam2View;

        public ViewHolder(View v) {
            super(v);
            subjectView = v.findViewById(R.id.tv_subject_nutshell_row);
            exam1View = v.findViewById(R.id.tv_exam1_nutshell_row);
            exam2View = v.findViewById(R.id.tv_exam2_nutshell_row);
            TextView exam3View = v.findViewById(R.id.tv_exam3_nutshell_row);
        }

    }
}
