/*
 * Lists homework in a RecyclerView, one row per entry with class, subject, date, sync status and a
 * due-date note. The status "synced", in any case, shows the synced label; any other status shows
 * the pending label with each word capitalised. The view and delete icons forward "view" or
 * "delete", together with the row's Homework, to the listener given at construction; with a null
 * listener, clicks do nothing. The due-date note follows the same day-count rules as
 * HomeworkAdapter's bind.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.model.Homework;
import app.util.AppUtils;

import java.util.List;

public class HomeworkTeacherAdapter extends RecyclerView.Adapter {
    public List<Homework> items;
    public HomeworkTeacherActionListener listener;
    public Activity activity;

    public HomeworkTeacherAdapter(List<Homework> items, HomeworkTeacherActionListener listener, Activity activity) {
        this.items = items;
        this.listener = listener;
        this.activity = activity;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_teacher_list_row, parent, false);

        return new HomeworkTeacherViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HomeworkTeacherViewHolder vh = (HomeworkTeacherViewHolder) holder;
        Homework hw = items.get(position);

        vh.classText.setText(hw.getClassName());
        vh.subjectText.setText(hw.getSubjectName());

        if (hw.getSyncStatus().equalsIgnoreCase("synced")) {
            vh.syncedText.setVisibility(View.VISIBLE);
            vh.pendingText.setVisibility(View.GONE);
        } else {
            vh.pendingText.setVisibility(View.VISIBLE);
            vh.syncedText.setVisibility(View.GONE);

            // Capitalise the first letter of each word of the status
            String pendingStatus = "", firstLetter;
            // Splits on single whitespace characters. Two spaces in a row, or an empty status, give
            // an empty word, which is skipped.
            for (String word : hw.getSyncStatus().split("\\s")) {
                if (word.isEmpty()) continue;
                // Empty words are skipped above, so every word reaching this line has a first
                // character.
                firstLetter = word.substring(0, 1);
                word = word.substring(1);
                pendingStatus = pendingStatus + firstLetter.toUpperCase() + word + " ";
            }

            // Example: the status "pending upload" builds "Pending " and then "Pending Upload ",
            // and the trailing space is trimmed before display.
            vh.pendingText.setText(pendingStatus.trim());
        }

        vh.viewButton.setOnClickListener(view -> vh.onViewClick(hw, view));
        vh.deleteButton.setOnClickListener(view -> vh.onDeleteClick(hw, view));

        // The model's date string is shown as returned, without the convertDate formatting that
        // HomeworkAdapter applies.
        vh.dueDateText.setText(hw.getDate());


        // Bind due date
        if (AppUtils.isEmpty(hw.getDueDate())) {
            vh.deadlineNoteText.setVisibility(View.GONE);
        } else {
            // The day count picks the note. Below 0 shows past_due_date in the past colour, 0
            // shows due_today, 1 uses the singular string, and more uses the plural, so 4 gives
            // due_in_d_days with 4. Integer.MAX_VALUE hides the note, as an empty due date does.
            int daysUntil = hw.getDaysUntilDue();
            if (daysUntil == Integer.MAX_VALUE) {
                vh.deadlineNoteText.setVisibility(View.GONE);
            } else {
                vh.deadlineNoteText.setVisibility(View.VISIBLE);
                // Resetting to the default colour first keeps a reused holder from carrying the
                // past colour onto a row that is not overdue.
                vh.deadlineNoteText.setTextColor(activity.getResources().getColor(R.color.colorDeadlineDefault));

                if (daysUntil < 0) {
                    vh.deadlineNoteText.setText(activity.getString(R.string.past_due_date));
                    vh.deadlineNoteText.setTextColor(activity.getResources().getColor(R.color.colorDeadlinePast));
                } else if (daysUntil == 0)
                    vh.deadlineNoteText.setText(activity.getString(R.string.due_today));
                else if (daysUntil == 1)
                    vh.deadlineNoteText.setText(activity.getString(R.string.due_in_d_day, daysUntil));
                else
                    vh.deadlineNoteText.setText(activity.getString(R.string.due_in_d_days, daysUntil));
            }
        }
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    public interface HomeworkTeacherActionListener {
        void onAction(String action, Homework teacherHomework);
    }

    public class HomeworkTeacherViewHolder extends RecyclerView.ViewHolder {
        public TextView classText;
        public TextView subjectText;
        public TextView syncedText;
        public TextView pendingText;
        public ImageView viewButton;
        public ImageView deleteButton;
        public TextView deadlineNoteText;
        public TextView dueDateText;

        public HomeworkTeacherViewHolder(View itemView) {
            super(itemView);

            classText = itemView.findViewById(R.id.tv_hw_item_class);
            subjectText = itemView.findViewById(R.id.tv_hw_item_subject);
            syncedText = itemView.findViewById(R.id.tv_hw_item_status_synced);
            pendingText = itemView.findViewById(R.id.tv_hw_item_status_pending);
            viewButton = itemView.findViewById(R.id.iv_hw_item_action_view);
            deleteButton = itemView.findViewById(R.id.iv_hw_item_action_delete);
            deadlineNoteText = itemView.findViewById(R.id.tv_deadline_note_htlr);
            dueDateText = itemView.findViewById(R.id.tv_hw_date_htlr);
        }

        /**
         * The Homework passed in is the object captured at bind time, so the listener receives the
         * entry itself rather than an index.
         */
        public void onViewClick(Homework hw, View view) {
            if (listener != null)
                listener.onAction("view", hw);
        }

        public void onDeleteClick(Homework hw, View view) {
            if (listener != null)
                listener.onAction("delete", hw);
        }
    }
}
