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
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Job 8: notices by month, the tapped notice in full, a second sync adding only new ones. */
public class NoticeTest extends AppTest {

    @Test
    public void noticesByMonthTapAndResync() throws Exception {
        NoticeActivity notices = (NoticeActivity) openTile("WF_SMS");
        waitFor(() -> shows(notices, "School reopens"));
        assertTrue(shows(notices, "consent form"));
        assertFalse(shows(notices, "Uniform exchange"));
        View row = (View) find(notices.findViewById(R.id.rvNotice), "School reopens").getParent();
        tap(notices.findViewById(R.id.rvNotice), row);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().contains("Buses run on the usual routes."));

        JsonObject fresh = new JsonObject();
        fresh.addProperty("id", "9");
        fresh.addProperty("userId", "101");
        fresh.addProperty("message", "Sports day is moved to Monday.");
        fresh.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 60000)));
        server.stored("notices").add(fresh);
        int before = repo.getNotices().size();
        NoticeActivity again = (NoticeActivity) start(notices.getIntent());
        waitFor(() -> shows(again, "Sports day"));
        assertEquals(before + 1, repo.getNotices().size());
    }

    private static void tap(View list, View row) {
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
