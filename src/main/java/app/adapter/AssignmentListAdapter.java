/*
 * Shows assignments in a RecyclerView and lets each row open a detail screen or fetch and open the
 * assignment's file. onCreateViewHolder inflates a row and caches its views in
 * AssignmentViewHolder. onBindViewHolder fills those views from the assignment at that position,
 * wires the taps, and then calls bindDeadline for the due-date note. Opening the details stores
 * the tapped assignment in the shared AppConstants.selectedAssignment and then starts
 * AssignmentDetailActivity, so that field is the only way the assignment reaches the screen.
 * Whether a file is already downloaded is read from the AppSession singleton's attachment map,
 * keyed by assignment id, and kept as the download button's tag.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.AssignmentDetailActivity;

import app.callback.PermissionRequestActivity;
import app.callback2.AppConstants;
import app.callback2.AppSession;
import app.model.Assignment;
import app.model.Attachment;
import app.util.AppUtils;

import java.util.Date;
import java.util.List;

public class AssignmentListAdapter extends RecyclerView.Adapter {

    /**
     * Read by position in onBindViewHolder and getItemCount. The adapter keeps the caller's list
     * reference, so the caller's changes show after a notify call.
     */
    public List<Assignment> assignments;
    public Activity activity;
    /**
     * Every bind writes this same value into each row's subtitle view.
     */
    public String subtitle;

    public AssignmentListAdapter(List<Assignment> assignments, Activity activity) {
        this.assignments = assignments;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assignment_list_row, parent, false);
        return new AssignmentViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AssignmentViewHolder viewHolder = (AssignmentViewHolder) holder;
        final Assignment assignment = assignments.get(position);

        viewHolder.titleView.setText(assignment.getTitle());
        viewHolder.subtitleView.setText(subtitle);

        // One listener serves both the whole row and the view icon, so either tap leads to the
        // same screen. The selection is set before startActivity because the Intent carries no
        // extras.
        View.OnClickListener viewListener = view -> {
            AppConstants.selectedAssignment = assignment;
            Intent intent = new Intent(activity, AssignmentDetailActivity.class);
            activity.startActivity(intent);
        };

        viewHolder.rowLayout.setOnClickListener(viewListener);
        viewHolder.viewButton.setOnClickListener(viewListener);

        // An empty URL means there is no file, so the download icon is hidden. Setting visibility
        // on both branches also resets a recycled row that showed the icon before.
        if (assignment.getUrl().equals("")) {
            viewHolder.downloadButton.setVisibility(View.GONE);
        } else {
            viewHolder.downloadButton.setVisibility(View.VISIBLE);
            // The tag chooses the tap action. It is "view" only when the session has an entry for
            // this id that is marked downloaded; a missing entry or one not yet downloaded both
            // give "download".
            viewHolder.downloadButton.setTag("download");
            if (AppSession.getInstance().getAssignmentAttachments().get(assignment.getId()) != null) {
                if (AppSession.getInstance().getAssignmentAttachments().get(assignment.getId()).isDownloaded()) {
                    viewHolder.downloadButton.setTag("view");
                } else {
                    viewHolder.downloadButton.setTag("download");
                }
            } else {
                viewHolder.downloadButton.setTag("download");
            }

            // The tag is read at tap time, so whatever tag the row holds at that moment decides
            // between opening and downloading.
            viewHolder.downloadButton.setOnClickListener(view -> {
                if (viewHolder.downloadButton.getTag().equals("view")) {
                    // Only the "view" tag reaches this branch, and that tag is set only from a
                    // downloaded session entry, so the path is looked up again by the same id.
                    String path = AppSession.getInstance().getAssignmentAttachments().get(assignment.getId()).getPath();
                    AppUtils.openFile(path, activity, activity.getString(R.string.open_assignment));
                } else {
                    // A new Attachment carries the id, the URL and the fixed "assignment" type for
                    // the download request.
                    Attachment attachment = new Attachment();
                    attachment.setId(assignment.getId());
                    attachment.setUrl(assignment.getUrl());
                    attachment.setType("assignment");
                    // The download runs only when the host activity implements
                    // PermissionRequestActivity and checkPermissions(true) returns true; otherwise
                    // the tap does nothing here. Inside the lambda, this is the adapter, which the
                    // callback receives together with the assignment; "pdf" is passed as the last
                    // argument.
                    if (activity instanceof PermissionRequestActivity && ((PermissionRequestActivity) activity).checkPermissions(true)) {
                        AppUtils.downloadAttachment(activity, attachment, new AssignmentDownloadCallback(this, assignment), "pdf");
                    }
                }
            });
        }

        viewHolder.bindDeadline(assignment);


    }

    @Override
    public int getItemCount() {
        return assignments.size();
    }

    /**
     * Looks up the row's views once at creation so that binding never searches the layout again.
     */
    public class AssignmentViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, subtitleView;
        public ImageView downloadButton, viewButton;
        public RelativeLayout rowLayout;
        public TextView deadlineView;


        public AssignmentViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_assignment_title_list_row);
            subtitleView = itemView.findViewById(R.id.tv_assignment_subtitle_list_row);
            downloadButton = itemView.findViewById(R.id.iv_download_assignment_list_row);
            viewButton = itemView.findViewById(R.id.iv_view_assignment_list_row);
            rowLayout = itemView.findViewById(R.id.rl_assignment_list_row);
            deadlineView = itemView.findViewById(R.id.tv_deadline_note_list_row);
        }

        /**
         * The note is shown only when the deadline string is non-empty and parses with
         * ASSIGNMENT_DATE_FORMAT. If either check fails, the note is hidden, which also clears a
         * note left on a recycled row.
         */
        public final void bindDeadline(Assignment assignment) {
            final String deadline = assignment.getDeadline();
            if (TextUtils.isEmpty(deadline)) {
                deadlineView.setVisibility(View.GONE);
            } else {
                final Date deadlineDate = AppUtils.parseDate(deadline, AppConstants.ASSIGNMENT_DATE_FORMAT);
                if (deadlineDate == null) {
                    deadlineView.setVisibility(View.GONE);
                } else {
                    deadlineView.setVisibility(View.VISIBLE);
                    // The color is reset to the default first, because a recycled row may still
                    // carry the past-due color.
                    deadlineView.setTextColor(activity.getResources().getColor(R.color.colorDeadlineDefault));
                    // A negative count means past due and gets the past color; 0 shows the
                    // due-today text. Exactly 1 uses the singular format, and any larger count
                    // uses the plural one; for example, 5 fills the plural string with 5.
                    final int days = assignment.daysUntil(deadlineDate);
                    if (days < 0) {
                        deadlineView.setText(activity.getString(R.string.past_due_date));
                        deadlineView.setTextColor(activity.getResources().getColor(R.color.colorDeadlinePast));
                    } else if (days == 0) {
                        deadlineView.setText(activity.getString(R.string.due_today));
                    } else if (days == 1) {
                        deadlineView.setText(activity.getString(R.string.due_in_d_day, days));
                    } else {
                        deadlineView.setText(activity.getString(R.string.due_in_d_days, days));
                    }
                }
            }

        }
    }
}
