/*
 * Drives three failure paths. The first edits the server's stored token after the timetable has
 * loaded, so the next reload fails and raises an error dialog. The second points a document's url
 * at a missing file, then expects a toast with the HTTP status, nothing started, and nothing
 * recorded as downloaded. The third runs DownloadTask directly and cancels it at once, then checks
 * that the wake lock and the progress dialog are released.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.TimeTableActivity;

import app.callback2.DownloadTask;
import app.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Error paths: a token the server no longer knows (401), a file the server no longer has, a cancelled download. */
public class ErrorPathsTest extends AppTest {

    @Test
    public void revokedTokenShowsFetchError() throws Exception {
        TimeTableActivity table = (TimeTableActivity) openTile("WF_TIMETABLE");
        waitFor(() -> shows(table, "08:45 - 09:30"));
        // The server's stored user record is edited in place, so the token cached by the app no
        // longer matches it.
        server.stored("users").get(0).getAsJsonObject().addProperty("authToken", "revoked");
        // Earlier dialogs are cleared, so the wait below can only see the dialog raised by this
        // reload.
        ShadowAlertDialog.reset();
        table.studentSpinner.setSelection(1);
        // ProgressDialog is itself an AlertDialog, so it is excluded; otherwise the wait could end
        // on the loading dialog instead of the error dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals(app.getString(R.string.unable_to_fetch_data), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void missingFileIsReportedNotOpened() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.stored("documents").get(0).getAsJsonObject().addProperty("url", server.url() + "files/gone.pdf");
        Activity circulars = openTile("WF_CIRCULARS");
        waitFor(() -> shows(circulars, "Term calendar"));
        DocumentsTest.tapInRow(circulars, "Term calendar", R.id.iv_download_document_list_row);
        waitFor(() -> ShadowToast.showedToast("Download error: Server returned HTTP 404 Not Found"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
        // No activity start is queued, so nothing was opened for viewing.
        assertNull(shadowOf(circulars).getNextStartedActivity());
        assertTrue(repo.data.downloadedFiles.isEmpty());
    }

    @Test
    public void cancelledDownloadReleasesWakeLockAndDialog() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A dialog is put in the shared static field so that its showing state can be checked
        // after the cancel.
        AppUtils.progressDialog = new ProgressDialog(screen);
        DownloadTask task = new DownloadTask(screen, null, "circular.pdf");
        task.execute(server.url() + "files/circular.pdf");
        // The task is cancelled right after it starts. The wait then expects the latest wake lock
        // to end up released.
        task.cancel(true);
        waitFor(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(AppUtils.progressDialog.isShowing());
    }
}
