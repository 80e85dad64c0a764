/*
 * Opens the WF_TIMETABLE tile and checks that the row after the 08:00 - 08:45 period shows the
 * first subject of the stored day named for today.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.Test;

/** Timetable: one tab a day with its periods, opening on today. */
public class TimeTableTest extends AppTest {

    @Test
    public void opensOnTodaysPeriods() throws Exception {
        Activity a = openTile("WF_TIMETABLE");
        waitFor(() -> shows(a, "Saturday") && shows(a, "08:45 - 09:30"));
        String today = LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        JsonElement day = null;
        for (JsonElement d : server.stored("timetable").get(0).getAsJsonObject().getAsJsonArray("days")) {
            // Keeps the first day unless a day's date equals today's English name; on a weekday
            // with no entry, the first day is expected.
            if (day == null || d.getAsJsonObject().get("date").getAsString().equals(today)) day = d;
        }
        String first = day.getAsJsonObject().getAsJsonArray("periods").get(0).getAsJsonObject().get("subject").getAsString();
        int at = texts(a).indexOf("08:00 - 08:45");
        assertEquals(first, texts(a).get(at + 1));
    }
}
