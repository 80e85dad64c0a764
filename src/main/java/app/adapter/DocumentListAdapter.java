/*
 * Lists documents in a RecyclerView; each row shows a title and a date, a button that shows the
 * description, and a button that opens or downloads the linked file. onBindViewHolder wires both
 * buttons for the document at that position, and the description appears in an AlertDialog with a
 * custom title layout. Whether a file is downloaded is looked up in the AppSession singleton by
 * URL at tap time. The category given to the constructor becomes the type of every attachment this
 * adapter requests.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.callback.PermissionRequestActivity;
import app.callback2.AppSession;
import app.model.Attachment;
import app.model.Document;
import app.util.AppUtils;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;

public class DocumentListAdapter extends RecyclerView.Adapter {
    public ArrayList<Document> documents;
    public Activity activity;
    /**
     * Used as the attachment type for each new download.
     */
    public String category;

    public DocumentListAdapter(ArrayList<Document> documents, Activity activity, String category) {
        this.documents = documents;
        this.activity = activity;
        this.category = category;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.document_list_row, parent, false);
        return new DocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DocumentViewHolder viewHolder = (DocumentViewHolder) holder;
        final Document document = documents.get(position);
        viewHolder.titleView.setText(document.getTitle());
        viewHolder.dateView.setText(document.getDate());

        viewHolder.viewButton.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The title layout is inflated with the builder's themed context. Because a custom
            // title replaces the standard title area, the text the user sees is the one set on
            // tv_cdt.
            View title = View.inflate(builder.getContext(), R.layout.custom_dialog_title, null);

            TextView textView = title.findViewById(R.id.tv_cdt);
            builder.setCustomTitle(title);
            builder.setTitle(document.getTitle());
            textView.setText(document.getTitle());

            builder.setMessage(document.getDescription());
            builder.setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
            builder.create().show();
        });

        // A null or empty URL leaves the icon INVISIBLE rather than GONE, so the row keeps its
        // layout space.
        if (TextUtils.isEmpty(document.getUrl())) {
            viewHolder.downloadButton.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.downloadButton.setVisibility(View.VISIBLE);
            viewHolder.downloadButton.setOnClickListener(view -> {
                // The lookup happens at tap time and uses the URL, so a file downloaded after
                // binding opens without a rebind. A missing entry counts as not downloaded.
                final Attachment attachment = AppSession.getInstance().getAttachment(document.getUrl());
                boolean isDownloaded = attachment != null ? attachment.isDownloaded() : false;
                if (isDownloaded) {
                    // This branch is reached only when the attachment is non-null and downloaded.
                    // The file opens from its stored path with empty title text.
                    AppUtils.openFile(new File(attachment.getPath()), activity, "");
                } else {
                    Attachment newAttachment = new Attachment();
                    newAttachment.setId(document.getId());
                    newAttachment.setUrl(document.getUrl());
                    newAttachment.setType(category);
                    // The download runs only when the host activity is a PermissionRequestActivity
                    // and checkPermissions(true) passes. The callback receives this adapter
                    // (lambda this) and the document.
                    if (activity instanceof PermissionRequestActivity && ((PermissionRequestActivity) activity).checkPermissions(true)) {
                        AppUtils.downloadAttachment(activity, newAttachment, new DocumentDownloadCallback(this, document), "pdf");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    /**
     * Finds the four row views once, when the row is created.
     */
    public class DocumentViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, dateView;
        public ImageView viewButton, downloadButton;

        public DocumentViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_document_title_list_row);
            dateView = itemView.findViewById(R.id.tv_document_date_list_row);
            viewButton = itemView.findViewById(R.id.iv_view_document_list_row);
            downloadButton = itemView.findViewById(R.id.iv_download_document_list_row);
        }
    }
}
