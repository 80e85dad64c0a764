package app.callback2;

/**
 * Hears how a file download ended: the saved file's path, or an error message.
 */
public interface DownloadCallback {
    void onSuccess(String filePath);

    void onError(String error);
}
