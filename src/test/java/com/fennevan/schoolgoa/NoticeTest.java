/*
 * The first test checks that notices are grouped by month. It taps a notice to read it in full in
 * a dialog, then adds a notice one minute in the future to the server and reopens the screen. It
 * expects exactly one more notice in the repo. The second test replaces the stored notices with
 * three early ones, syncs, then adds thirty later ones at two times. It checks that the second
 * sync lists them newest first, ahead of the cached three.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.NoticeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/** Notices by month, the tapped notice in full, a second sync adding only new ones, sorted newest first. */
public class NoticeTest extends AppTest {

    @Test
    public void noticesByMonthTapAndResync() throws Exception {
        NoticeActivity notices = (NoticeActivity) openTile("WF_SMS");
        waitFor(() -> shows(notices, "School reopens"));
        assertTrue(shows(notices, "consent form"));
        // "Uniform exchange" is a notice outside the month shown, so it must not appear.
        assertFalse(shows(notices, "Uniform exchange"));
        View row = (View) find(notices.findViewById(R.id.rvNotice), "School reopens").getParent();
        // The tap is delivered as touch events through the list's own touch handling, not as a
        // click on the row.
        tap(notices.findViewById(R.id.rvNotice), row);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().contains("Buses run on the usual routes."));

        JsonObject fresh = new JsonObject();
        fresh.addProperty("id", "9");
        fresh.addProperty("userId", "101");
        fresh.addProperty("message", "Sports day is moved to Monday.");
        // Dating the notice one minute ahead makes it newer than every stored notice. It uses the
        // same "yyyy-MM-dd HH:mm:ss" format as the other notices.
        fresh.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 60000)));
        server.stored("notices").add(fresh);
        // The count taken before the second sync must grow by exactly one; a larger count would
        // mean duplicated notices.
        int before = repo.getNotices().size();
        // Starting again with the same intent triggers a second sync.
        NoticeActivity again = (NoticeActivity) start(notices.getIntent());
        waitFor(() -> shows(again, "Sports day"));
        assertEquals(before + 1, repo.getNotices().size());
    }

    @Test
    public void resyncedNoticesSharingATimeAreSorted() throws Exception {
        JsonArray stored = server.stored("notices");
        while (stored.size() > 0) stored.remove(0);
        long now = System.currentTimeMillis();
        // The three notices are dated 1, 2 and 3 seconds after now, so "Early 3" is the newest of
        // them.
        for (int i = 1; i <= 3; i++) stored.add(notice(i, "Early " + i, now + i * 1000));
        NoticeActivity notices = (NoticeActivity) openTile("WF_SMS");
        waitFor(() -> shows(notices, "Early 3"));
        // Thirty newer ones at two times, appended to the cached three by the second sync.
        for (int i = 0; i < 30; i++) stored.add(notice(10 + i, "Later " + i, now + 60000 + i % 2 * 1000));
        NoticeActivity again = (NoticeActivity) start(notices.getIntent());
        waitFor(() -> shows(again, "Later 29"));
        List<String> shown = texts(again).stream().map(String::trim).collect(Collectors.toList());
        // "Later 1", at 61s, must come before "Later 0", at 60s. "Later 0" must in turn come
        // before "Early 3", at 3s.
        assertTrue(shown.indexOf("Later 1") < shown.indexOf("Later 0") && shown.indexOf("Later 0") < shown.indexOf("Early 3"));
    }

    /**
     * Builds one stored notice for user 101 with the given id and message, dated at the given
     * epoch time in the server's date format.
     */
    private static JsonObject notice(int id, String message, long time) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", String.valueOf(id));
        notice.addProperty("userId", "101");
        notice.addProperty("message", message);
        notice.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)));
        return notice;
    }

    private static void tap(View list, View row) {
        long t = SystemClock.uptimeMillis();
        // getLeft and getTop are relative to the list, so the point 5 px inside the row's top-left
        // corner is in list coordinates.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down event by 50 ms at the same point, so the list reads it as
        // a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
