/*
 * Opens the attendance tile as a logged-in parent and reads each calendar cell's background colour
 * from the fragment's week rows. It checks this month, then the month before, then a month whose
 * request fails because the server no longer accepts the token. For the failing month it only
 * waits for the progress dialog to close.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.fennevan.schoolgoa.Activities.AttendanceActivity;

import app.util.AppUtils;

import java.time.LocalDate;

import org.junit.Test;

/** Attendance: the month's present, absent and holiday days marked; another month fetched; an error reply. */
public class AttendanceTest extends AppTest {

    @Test
    public void marksMonthThenPreviousMonth() throws Exception {
        AttendanceActivity a = (AttendanceActivity) openTile("WF_ATTENDANCE");
        // The current month's counts from the server are 2 present and 1 absent.
        waitFor(() -> a.presentCount == 2 && a.absentCount == 1);
        LocalDate m0 = LocalDate.now().withDayOfMonth(1);
        assertEquals(Color.GREEN, color(a, m0));
        assertEquals(Color.RED, color(a, m0.withDayOfMonth(2)));
        assertEquals(Color.GRAY, color(a, m0.withDayOfMonth(22)));
        assertEquals(Color.GRAY, color(a, m0.withDayOfMonth(10)));
        // The "<" label sits in the parent of weeksLayout, and tapping it fetches the previous
        // month.
        find((android.view.View) a.calendarFragment.weeksLayout.getParent(), "<").performClick();
        waitFor(() -> a.presentCount == 3);
        LocalDate m1 = m0.minusMonths(1);
        assertEquals(Color.RED, color(a, m1.withDayOfMonth(4)));
        assertEquals(Color.GRAY, color(a, m1.withDayOfMonth(15)));
        // Day 1 of that month has no entry in the background map at all.
        assertEquals(null, a.calendarFragment.getBackgroundForDateTimeMap().get(java.sql.Date.valueOf(m1.withDayOfMonth(1))));

        // An error reply (a revoked token) for the month before is taken as a failure.
        server.stored("users").get(0).getAsJsonObject().addProperty("authToken", "revoked");
        find((android.view.View) a.calendarFragment.weeksLayout.getParent(), "<").performClick();
        waitFor(() -> !AppUtils.progressDialog.isShowing());
    }

    private static int color(AttendanceActivity a, LocalDate day) {
        // The cell index is the first day's offset (Monday 1 to Sunday 7, mod 7, so Sunday is
        // column 0) plus day−1. For example, a month starting on Wednesday puts day 10 at 3+9=12,
        // which is row 1, column 5.
        int i = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        ViewGroup row = (ViewGroup) a.calendarFragment.weeksLayout.getChildAt(i / 7);
        return ((ColorDrawable) row.getChildAt(i % 7).getBackground()).getColor();
    }
}
