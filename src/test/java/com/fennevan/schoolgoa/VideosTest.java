/*
 * Student position 2 must hide the Class 5 science demo and keep Annual Day highlights. Position 1
 * with last month's year and month must show the demo, and a thumbnail tap must open the player on
 * its video.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.VideoPlayerActivity;

import java.time.LocalDate;

import org.junit.Test;

/** The school's videos filtered by student, year and month; a tap plays that video. */
public class VideosTest extends AppTest {

    @Test
    public void filterAndPlay() throws Exception {
        Activity videos = openTile("WF_YOUTUBE");
        waitFor(() -> shows(videos, "Class 5 science demo") && shows(videos, "Annual Day highlights"));
        ((Spinner) videos.findViewById(R.id.sp_student)).setSelection(2);
        waitFor(() -> !shows(videos, "Class 5 science demo"));
        assertTrue(shows(videos, "Annual Day highlights"));
        // The year index counts years from 2016, and the month index is the month number, 1 to 12.
        LocalDate m1 = LocalDate.now().minusMonths(1);
        ((Spinner) videos.findViewById(R.id.sp_student)).setSelection(1);
        ((Spinner) videos.findViewById(R.id.sp_year_am)).setSelection(m1.getYear() - 2016);
        ((Spinner) videos.findViewById(R.id.sp_month_am)).setSelection(m1.getMonthValue());
        waitFor(() -> shows(videos, "Class 5 science demo"));
        // Annual Day highlights is expected only when the date four days back falls in last month,
        // as on the 2nd of a month but not on the 20th.
        assertEquals(LocalDate.now().minusDays(4).getMonth() == m1.getMonth(), shows(videos, "Annual Day highlights"));
        videos.findViewById(R.id.thumbnail).performClick();
        VideoPlayerActivity player = (VideoPlayerActivity) start(shadowOf(videos).getNextStartedActivity());
        waitFor(() -> player.playerView.player != null);
        assertEquals("aqz-KE-bpKQ", player.playerView.player.videoId);
    }
}
