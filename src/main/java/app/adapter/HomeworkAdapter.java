/*
 * Lists homework entries in a RecyclerView. Each row shows the formatted date, subject, class in
 * brackets, plain-text description and a label for the days left until the due date. The view icon
 * reports a "view" action to the HomeworkActionListener supplied by the caller. The link icon,
 * shown only for entries with a link, opens that link through AppUtils.openFile. onBindViewHolder
 * fills the text and click handlers, then calls the holder's bind for the due-date label.
 */
package app.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.callback2.AppConstants;
import app.callback2.AppSession;
import app.model.Homework;
import app.util.AppUtils;

import java.util.List;

public class HomeworkAdapter extends RecyclerView.Adapter {
    public List<Homework> items;
    public HomeworkActionListener listener;
    public Activity activity;

    public HomeworkAdapter(List<Homework> items, Activity activity, HomeworkActionListener listener) {
        this.items = items;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_homework_list_item, parent, false);

        return new HomeworkViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeworkViewHolder vh = (HomeworkViewHolder) holder;

        Homework hw = items.get(position);

        // The date goes through AppUtils.convertDate twice: first with the API format, then with
        // the display format.
        String displayDate = AppUtils.convertDate(hw.getDate(), AppConstants.API_DATE_FORMAT);
        displayDate = AppUtils.convertDate(displayDate, AppConstants.DISPLAY_DATE_FORMAT);

        // Every space becomes a line break, so a date made of three space-separated parts takes
        // three lines.
        vh.dateText.setText(displayDate.replace(" ", "\n"));
        vh.subjectText.setText(hw.getSubjectName());
        vh.classText.setText(activity.getString(R.string.enclosing_brackets, hw.getClassName()));
        // Html.fromHtml parses the trimmed description and toString drops the markup, leaving
        // plain text.
        vh.descriptionText.setText(Html.fromHtml(hw.getDescription().trim()).toString());

        if (hw.hasLink())
            vh.linkButton.setVisibility(View.VISIBLE);
        else
            vh.linkButton.setVisibility(View.GONE);

        vh.viewButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onAction("view", hw);
            }
        });
        // The chooser title is the open_s string filled with the session's school name in lower
        // case.
        vh.linkButton.setOnClickListener(view -> AppUtils.openFile(hw.getLink(), activity, activity.getString(R.string.open_s, AppSession.getInstance().getSchoolName().toLowerCase())));
        vh.bind(hw);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface HomeworkActionListener {
        void onAction(String action, Homework hw);
    }

    public class HomeworkViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final TextView subjectText;
        public final TextView classText;
        public final TextView descriptionText;
        public final ImageView viewButton;
        public final ImageView linkButton;
        public final TextView dueDateText;

        public HomeworkViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date_homework);
            descriptionText = itemView.findViewById(R.id.tv_description_homework);
            viewButton = itemView.findViewById(R.id.iv_view_homework);
            linkButton = itemView.findViewById(R.id.iv_link_homework);
            subjectText = itemView.findViewById(R.id.tv_subject_name);
            classText = itemView.findViewById(R.id.tv_class_name);
            dueDateText = itemView.findViewById(R.id.tv_due_date_homework);

        }

        /**
         * Sets the due-date label from getDaysUntilDue. A negative value shows past_due_date in
         * the past colour, 0 shows due_today, 1 uses the singular string, and anything higher uses
         * the plural, so 5 gives due_in_d_days with 5. An empty due date, or Integer.MAX_VALUE
         * from getDaysUntilDue, hides the label; each branch sets visibility because holders are
         * recycled.
         */
        public final void bind(Homework homework) {

            // Bind due date
            if (AppUtils.isEmpty(homework.getDueDate())) {
                dueDateText.setVisibility(View.GONE);
            } else {
                int daysUntil = homework.getDaysUntilDue();
                if (daysUntil == Integer.MAX_VALUE) {
                    dueDateText.setVisibility(View.GONE);
                } else {
                    dueDateText.setVisibility(View.VISIBLE);
                    // The default colour is set before the branches, so a recycled holder that
                    // last showed a past-due row does not keep the past colour.
                    dueDateText.setTextColor(activity.getResources().getColor(R.color.colorDeadlineDefault));

                    if (daysUntil < 0) {
                        dueDateText.setText(activity.getString(R.string.past_due_date));
                        dueDateText.setTextColor(activity.getResources().getColor(R.color.colorDeadlinePast));
                    } else if (daysUntil == 0)
                        dueDateText.setText(activity.getString(R.string.due_today));
                    else if (daysUntil == 1)
                        dueDateText.setText(activity.getString(R.string.due_in_d_day, daysUntil));
                    else
                        dueDateText.setText(activity.getString(R.string.due_in_d_days, daysUntil));
                }
            }
        }

    }
}
