package app.adapter;

import android.widget.Toast;

import app.callback2.DownloadCallback;
import app.model.Document;
import app.util.AppUtils;

import java.io.File;

/**
 * After a document download, opens the saved file; a failed download is reported in a toast.
 */
public class DocumentDownloadCallback implements DownloadCallback {

    public final DocumentListAdapter adapter;
    public final Document document;

    public DocumentDownloadCallback(DocumentListAdapter adapter, Document document) {
        this.adapter = adapter;
        this.document = document;
    }

    @Override
    public void onSuccess(String filePath) {
        AppUtils.openFile(new File(filePath), adapter.activity, document.getTitle());
    }

    @Override
    public void onError(String error) {
        Toast.makeText(adapter.activity, error, Toast.LENGTH_SHORT).show();
    }
}
