/*
 * Binds a list of exam routines to rows. Each row shows the title and a reformatted date, opens a
 * dialog with the routine when tapped, and offers a download or view action when the routine has a
 * file. The download icon's tag holds the row's state: "view" when the session already records a
 * downloaded attachment for the routine's id, "download" otherwise. The click handler reads that
 * tag to choose between opening the stored file and starting a permission-checked PDF download.
 * Download results and dialog confirmations go to ExamRoutineDownloadCallback and
 * ExamRoutineDialogCallback, which both receive this adapter.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import com.afollestad.materialdialogs.MaterialDialog;
import app.util.AppUtils;
import app.callback.PermissionRequestActivity;
import app.model.ExamRoutine;
import app.model.Attachment;
import app.callback2.AppConstants;
import app.callback2.AppSession;

import java.util.List;

public class AssignmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ExamRoutine> items;
    public Activity activity;

    public AssignmentAdapter(List<ExamRoutine> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        final ExamRoutine routine = items.get(position);
        viewHolder.titleView.setText(routine.getTitle());
        // The stored date string is parsed with the exam routine storage format and rendered again
        // in the display format. The dialog below shows the raw string instead.
        viewHolder.subtitleView.setText(AppUtils.formatDate(AppUtils.parseDate(routine.getDate(), AppConstants.EXAM_ROUTINE_DATE_FORMAT), AppConstants.EXAM_ROUTINE_DISPLAY_FORMAT));

        // One listener is shared by the whole row and the view icon, so both open the same dialog.
        View.OnClickListener viewRoutine = view -> {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);

            builder.title(routine.getTitle());
            builder.content(routine.getDate());
            builder.positiveText("Ok");
            builder.positiveFocus(true);
            builder.cancelable(true);
            builder.canceledOnTouchOutside(true);
            builder.onPositive(new ExamRoutineDialogCallback(this));
            builder.show();
        };

        viewHolder.rowLayout.setOnClickListener(viewRoutine);

        viewHolder.viewButton.setOnClickListener(viewRoutine);

        // An empty file URL means there is no attachment, so the download icon is hidden. Holders
        // are recycled, so the else branch must set the icon to VISIBLE again.
        if (routine.getFileUrl().equals(""))
            viewHolder.downloadButton.setVisibility(View.GONE);
        else {

            viewHolder.downloadButton.setVisibility(View.VISIBLE);
            // The tag defaults to "download" and switches to "view" only when the session map has
            // an entry for this id that reports it is downloaded.
            viewHolder.downloadButton.setTag("download");

            if (AppSession.getInstance().getExamAttachments().get(routine.getId()) != null) {
                if (AppSession.getInstance().getExamAttachments().get(routine.getId()).isDownloaded())
                    viewHolder.downloadButton.setTag("view");

                else
                    viewHolder.downloadButton.setTag("download");

            } else {
                viewHolder.downloadButton.setTag("download");
            }

            viewHolder.downloadButton.setOnClickListener(view -> {

                // The tag is read at click time, so a later rebind that changes the tag also
                // changes what this click does.
                if (viewHolder.downloadButton.getTag().equals("view")) {
                    openExamRoutine(routine);
                } else {

                    // A new attachment record, keyed by the routine id and typed "exam", describes
                    // the file for the download helper.
                    Attachment attachment = new Attachment();
                    attachment.setId(routine.getId());
                    attachment.setUrl(routine.getFileUrl());
                    attachment.setType("exam");

                    // A download starts only from a PermissionRequestActivity whose
                    // checkPermissions(true) returns true. In any other activity the click does
                    // nothing.
                    if (activity instanceof PermissionRequestActivity)
                        if (((PermissionRequestActivity) activity).checkPermissions(true))
                            AppUtils.downloadFile(activity, attachment, new ExamRoutineDownloadCallback(this, routine), "pdf");
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assignment_list_row, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Expects the session to hold an attachment for the routine id. The click handler calls this
     * only when the tag is "view", and that tag is set only in that case.
     */
    public final void openExamRoutine(ExamRoutine routine) {
        String path = AppSession.getInstance().getExamAttachments().get(routine.getId()).getFilePath();
        AppUtils.openFile(path, activity, activity.getString(R.string.open_exam_routine));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView downloadButton;
        public ImageView viewButton;
        public RelativeLayout rowLayout;

        public ViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.tv_assignment_title_list_row);
            subtitleView = v.findViewById(R.id.tv_assignment_subtitle_list_row);
            downloadButton = v.findViewById(R.id.iv_download_assignment_list_row);
            viewButton = v.findViewById(R.id.iv_view_assignment_list_row);
            rowLayout = v.findViewById(R.id.rl_assignment_list_row);
        }
    }
}
