/*
 * Lists feedback messages in one of two modes fixed at construction. Incoming rows show the
 * sender's name. Outgoing rows show a title and a reply count, and open the replies on tap. The
 * mode flag is read when holders are built, to hide either the name or the reply-count section,
 * and again on bind, to decide whether the outgoing-only fields and click handler are set. Reply
 * counts come from the session's feedbackReplies map.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.FeedbackListActivity;

import app.model.Feedback;
import app.callback2.AppSession;

import java.util.ArrayList;

public class FeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Feedback> items;
    public Activity activity;
    /**
     * Final because the ViewHolder constructor applies its layout choice once per holder, and that
     * choice is never reset later.
     */
    public final boolean isIncoming;

    public FeedbackAdapter(ArrayList<Feedback> items, Activity activity, boolean isIncoming) {
        this.items = items;
        this.activity = activity;
        this.isIncoming = isIncoming;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        final Feedback feedback = items.get(position);

        viewHolder.nameView.setText(feedback.getName());
        // The date getter takes the mode, so incoming and outgoing items can report different
        // dates.
        viewHolder.dateView.setText(feedback.getDate(isIncoming));
        viewHolder.messageView.setText(feedback.getMessage());

        if (!isIncoming) {
            // The cast assumes that, in outgoing mode, the adapter was given a
            // FeedbackListActivity.
            viewHolder.mainLayout.setOnClickListener(view -> ((FeedbackListActivity) activity).openReplies(feedback));
            // Appending "" turns the int into a string, so setText uses the text overload instead
            // of treating the number as a resource id.
            viewHolder.replyCountView.setText(getReplyCount(feedback.getSenderId(), feedback.getGroup()) + "");
            viewHolder.titleView.setText(feedback.getTitle());
        }

    }

    /**
     * Adds the reply list stored under the sender id to the one stored under the group key,
     * counting a missing list as zero. For example, 2 replies under the sender and none under the
     * group gives 2.
     */
    private int getReplyCount(String senderId, String group) {
        AppSession session = AppSession.getInstance();
        return (session.data.feedbackReplies.get(senderId) == null ? 0 : session.data.feedbackReplies.get(senderId).size())
                + (session.data.feedbackReplies.get(group) != null ? session.data.feedbackReplies.get(group).size() : 0);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_row, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView dateView;
        public TextView messageView;
        public TextView replyCountView;
        public TextView titleView;
        public View replyCountLayout;
        public View nameLayout;
        public View mainLayout;

        public ViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.tv_name_mlr);
            dateView = v.findViewById(R.id.tv_date_mlr);
            messageView = v.findViewById(R.id.tv_msg_mlr);
            replyCountView = v.findViewById(R.id.tv_reply_count_mlr);
            titleView = v.findViewById(R.id.tv_title_mlr);
            replyCountLayout = v.findViewById(R.id.lyt_reply_count_mlr);
            nameLayout = v.findViewById(R.id.lyt_name_mlr);
            mainLayout = v.findViewById(R.id.lyt_main_mlr);

            nameLayout.setVisibility(isIncoming ? View.VISIBLE : View.GONE);

            replyCountLayout.setVisibility(isIncoming ? View.GONE : View.VISIBLE);
        }
    }
}
