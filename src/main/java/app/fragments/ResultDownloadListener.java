/*
 * Handles the end of one result file download for a result fragment. Both callbacks act only while
 * the fragment still has an activity: a saved path is opened with an empty extra argument, and an
 * error text is shown in a short toast.
 */
package app.fragments;

import android.widget.Toast;

import app.callback2.DownloadCallback;
import app.util.AppUtils;

/**
 * After a result file download, opens the saved PDF; a failed download is reported in a toast.
 */
public class ResultDownloadListener implements DownloadCallback {

    public final NutshellResultFragment fragment;
    public final String attachmentId;

    public ResultDownloadListener(NutshellResultFragment fragment, String attachmentId) {
        this.fragment = fragment;
        this.attachmentId = attachmentId;
    }

    @Override
    public void onSuccess(String filePath) {
        // getActivity() is null once the fragment is detached, so a late callback then does
        // nothing.
        if (fragment.getActivity() != null) {
            AppUtils.openFile(filePath, fragment.getActivity(), "");
        }
    }

    @Override
    public void onError(String error) {
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
        }
    }
}
