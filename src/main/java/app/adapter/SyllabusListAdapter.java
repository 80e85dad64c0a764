/*
 * Lists syllabus items in a RecyclerView using the assignment row layout. Each row shows the item
 * title and the shared subtitle, and opens SyllabusDetailActivity when the row or its view icon is
 * tapped. A download icon appears when the item has a URL. Its tag, set on each bind from
 * AppSession's syllabus download records, decides whether a tap opens the stored file or starts a
 * PDF download. A finished download goes to SyllabusDownloadCallback, which refreshes this adapter
 * so the next bind tags the icon "view".
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.SyllabusDetailActivity;

import app.callback.PermissionRequestActivity;
import app.callback2.AppConstants;
import app.callback2.AppSession;
import app.model.Attachment;
import app.model.SyllabusItem;
import app.util.AppUtils;

import java.util.List;

public class SyllabusListAdapter extends RecyclerView.Adapter {
    public List<SyllabusItem> items;
    public Activity activity;
    /**
     * The selected class name, set by SyllabusActivity; every row shows it.
     */
    public String subtitle;

    public SyllabusListAdapter(List<SyllabusItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.assignment_list_row, parent, false);

        return new SyllabusViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SyllabusViewHolder vh = (SyllabusViewHolder) holder;
        final SyllabusItem item = items.get(position);

        vh.titleText.setText(item.getTitle());
        vh.subtitleText.setText(subtitle);

        View.OnClickListener openClickListener = view -> {
            // The chosen item reaches the detail screen through the static
            // AppConstants.selectedSyllabus, not through intent extras, and is set before the
            // activity starts.
            AppConstants.selectedSyllabus = item;
            Intent intent = new Intent(activity, SyllabusDetailActivity.class);
            activity.startActivity(intent);
        };

        vh.row.setOnClickListener(openClickListener);

        vh.viewButton.setOnClickListener(openClickListener);

        // An empty URL means there is nothing to download, so the icon is hidden.
        if (item.getUrl().equals("")) {
            vh.downloadButton.setVisibility(View.GONE);
        } else {

            vh.downloadButton.setVisibility(View.VISIBLE);

            // The tag tells the click handler whether the file is already downloaded
            if (AppSession.getInstance().getSyllabusDownloads().get(item.getId()) != null) {
                // A record that exists but is not marked downloaded still gets "download", the
                // same as having no record.
                if (AppSession.getInstance().getSyllabusDownloads().get(item.getId()).isDownloaded()) {
                    vh.downloadButton.setTag("view");
                } else {
                    vh.downloadButton.setTag("download");
                }
            } else {
                vh.downloadButton.setTag("download");
            }

            vh.downloadButton.setOnClickListener(view -> {
                if (vh.downloadButton.getTag().equals("view")) {
                    // Reached only with the "view" tag, which is set only when a record exists, so
                    // this get finds an entry.
                    String path = AppSession.getInstance().getSyllabusDownloads().get(item.getId()).getFilePath();
                    AppUtils.openFile(path, activity, activity.getString(R.string.open_syllabus));
                } else {
                    Attachment attachment = new Attachment();
                    attachment.setId(item.getId());
                    attachment.setUrl(item.getUrl());
                    attachment.setType("syllabus");

                    // The download starts only when the activity is a PermissionRequestActivity
                    // and checkPermissions(true) returns true; otherwise the tap does nothing.
                    if (activity instanceof PermissionRequestActivity)
                        if (((PermissionRequestActivity) activity).checkPermissions(true))
                            AppUtils.downloadFile(activity, attachment, new SyllabusDownloadCallback(SyllabusListAdapter.this, item), "pdf");
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SyllabusViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView subtitleText;
        public ImageView downloadButton;
        public ImageView viewButton;
        public RelativeLayout row;


        public SyllabusViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_assignment_title_list_row);
            subtitleText = view.findViewById(R.id.tv_assignment_subtitle_list_row);
            downloadButton = view.findViewById(R.id.iv_download_assignment_list_row);
            viewButton = view.findViewById(R.id.iv_view_assignment_list_row);
            row = view.findViewById(R.id.rl_assignment_list_row);

        }
    }
}
