/*
 * Wraps another DownloadCallback. On success it checks that the reported path names an existing
 * file, marks the attachment as downloaded at that path, and files it in the repository collection
 * chosen by its type before passing the result on. Every failure reaches the wrapped listener as
 * an error.
 */
package app.callback2;

import android.content.Context;

import com.fennevan.mbhsgoa.R;

import app.model.Attachment;

import java.io.File;

public final class DownloadResultHandler implements DownloadCallback {
    public final Attachment item;
    public final Context context;
    public final DownloadCallback listener;

    public DownloadResultHandler(Attachment attachment, DownloadCallback listener, Context context) {
        this.item = attachment;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(String filePath) {
        // A null, empty or vanished path is reported as the generic error string instead of
        // success, so the inner listener never gets a path it cannot open.
        if (filePath != null && !filePath.isEmpty()) {
            if (new File(filePath).exists()) {

                item.setLocalPath(filePath);
                item.setDownloaded(true);
                if (item.getType().equals("syllabus")) {
                    Repository.getInstance().getSyllabusDownloads().put(item.getId(), item);
                } else if (item.getType().equals("assignment")) {
                    Repository.getInstance().getAssignmentAttachments().put(item.getId(), item);
                } else if (item.getType().equals("exam")) {
                    Repository.getInstance().getExamAttachments().put(item.getId(), item);
                } else {
                    // Unlike the three typed branches, this one keys by file id instead of id, and
                    // it is the only branch that saves the repository.
                    Repository.getInstance().data.downloadedFiles.put(item.getFileId(), item);
                    Repository.getInstance().save();
                }

                if (listener != null) listener.onSuccess(filePath);
            } else {
                if (listener != null) listener.onError(context.getString(R.string.error));
            }
        } else {
            if (listener != null) listener.onError(context.getString(R.string.error));
        }

    }

    @Override
    public void onError(String error) {
        if (listener != null) listener.onError(error);
    }
}
