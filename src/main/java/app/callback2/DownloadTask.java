/*
 * Downloads one URL to a named file on a background thread, showing progress in a shared dialog
 * and holding a wake lock while it runs. doInBackground returns either the absolute path of the
 * written file or an error message string. onPostExecute picks the listener call by checking
 * whether the result names an existing file.
 */
package app.callback2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.widget.Toast;

import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, Object> {

  public Context context;
  public DownloadCallback listener;
  public PowerManager.WakeLock wakeLock;
  public String fileName;

  public DownloadTask(Context context, DownloadCallback listener, String fileName) {
    this.context = context;
    this.listener = listener;
    this.fileName = fileName;
  }

  /**
   * Only the first URL is used. Storage is chosen first: a folder named after the app on external
   * storage, created if missing, otherwise the app's internal files directory.
   */
  @Override
  protected Object doInBackground(String... sUrl) {
    InputStream input = null;
    OutputStream output = null;
    HttpURLConnection connection = null;
    File file;
    try {
      File dir;
      try {
        dir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));

        boolean canWrite = dir.exists() && dir.isDirectory();

        if (!canWrite) {
          canWrite = dir.mkdirs();
        }

        if (!canWrite) {
          dir = context.getFilesDir();
          canWrite = dir.exists() && dir.isDirectory();
        }

        // This error text, and the ones returned below, do not name an existing file, so
        // onPostExecute sends them to onError.
        if (!canWrite) {
          return "Unable to write to storage.";
        }
      } catch (Exception e) {
        System.out.println("e: " + e);
        return e.toString();
      }
      try {
        file = new File(dir, fileName);
        // createNewFile does not fail if the file already exists, and the FileOutputStream opened
        // later truncates it, so a repeated download overwrites the old copy.
        file.createNewFile();
      } catch (Exception e) {
        System.out.println("ex: " + e);
        return e.toString();
      }

      URL url = new URL(sUrl[0]);
      connection = (HttpURLConnection) url.openConnection();
      connection.connect();
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
      }
      // The length is -1 when the server sends none, and then no progress is published.
      int fileLength = connection.getContentLength();
      input = connection.getInputStream();
      output = new FileOutputStream(file);
      byte data[] = new byte[4096];
      // total is a long, so total * 100 cannot overflow; for 2048 of 8192 bytes the published
      // value is 25.
      long total = 0;
      int count;
      while ((count = input.read(data)) != -1) {
        // On cancel the task returns null; onCancelled then runs instead of onPostExecute.
        if (isCancelled()) {
          input.close();
          return null;
        }
        total += count;
        if (fileLength > 0) publishProgress((int) (total * 100 / fileLength));
        output.write(data, 0, count);
      }

    } catch (Exception e) {
      return e.toString();
    } finally {
      // Runs on every exit, including the early error returns and cancellation; streams that were
      // never opened are still null and are skipped.
      try {
        if (output != null)
          output.close();
        if (input != null)
          input.close();
      } catch (IOException ignored) {
      }

      if (connection != null)
        connection.disconnect();
    }
    // Reached only when the read loop ends normally, so the path names a complete file.
    return file.getAbsolutePath();
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, DownloadTask.class.getName());
    // Holding a partial wake lock keeps the CPU running for the download; it is released in
    // onPostExecute, or in onCancelled when the task is cancelled.
    wakeLock.acquire();
    AppUtils.progressDialog.show();
  }

  @Override
  protected void onProgressUpdate(Integer... progress) {
    super.onProgressUpdate(progress);
    // The first update switches the dialog from indeterminate to a bar that runs from 0 to 100.
    AppUtils.progressDialog.setIndeterminate(false);
    AppUtils.progressDialog.setMax(100);
    AppUtils.progressDialog.setProgress(progress[0]);
  }

  @Override
  protected void onCancelled(Object result) {
    wakeLock.release();
    AppUtils.progressDialog.dismiss();
  }

  @Override
  protected void onPostExecute(Object result) {
    wakeLock.release();
    AppUtils.progressDialog.dismiss();
    // The tests run in order: a result that is not a String, then an HTTP status message, then a
    // path that does not exist. The first test that holds shows an error toast.
    if (!(result instanceof String) || ((String) result).contains("Server returned HTTP") ||
        !new File(((String) result)).exists()) {
      Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
      if (listener != null) listener.onError(((String) result));
    } else {
      Toast.makeText(context, "File downloaded", Toast.LENGTH_SHORT).show();
      if (listener != null) listener.onSuccess(((String) result));
    }
  }
}
