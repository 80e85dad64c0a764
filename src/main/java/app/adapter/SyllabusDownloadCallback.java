package app.adapter;

import com.fennevan.mbhsgoa.R;

import app.callback2.AppSession;
import app.callback2.DownloadCallback;
import app.model.SyllabusItem;
import app.util.AppUtils;

/**
 * After a syllabus download, marks the row as viewable and opens the file.
 */
public class SyllabusDownloadCallback implements DownloadCallback {

    public final SyllabusListAdapter adapter;
    public final SyllabusItem item;

    public SyllabusDownloadCallback(SyllabusListAdapter adapter, SyllabusItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onSuccess(String filePath) {

        // Rebinding tags the row's button "view" from the session entry, so the next click opens
        // the file; the holder that started the download may show another row by now.
        adapter.notifyDataSetChanged();
        // The path is read from the session download map, not from filePath. The entry for this id
        // must exist by this point.
        String path = AppSession.getInstance().getSyllabusDownloads().get(item.getId()).getFilePath();
        AppUtils.openFile(path, adapter.activity, adapter.activity.getString(R.string.open_syllabus));
    }

    /**
     * On failure nothing changes, so the tag stays "download" and the user can try again.
     */
    @Override
    public void onError(String filePath) {

    }
}
