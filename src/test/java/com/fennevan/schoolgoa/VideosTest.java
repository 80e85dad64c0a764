package com.fennevan.schoolgoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.VideoPlayerActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Job 23: the school's videos filtered by student, year and month; a tap plays that video. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideosTest extends AppTest {

    @Test
    public void filterAndPlay() throws Exception {
        Activity videos = openTile("WF_YOUTUBE");
        waitFor(() -> shows(videos, "Class 5 science demo") && shows(videos, "Annual Day highlights"));
        screenshot(videos, "videos");
        ((Spinner) videos.findViewById(R.id.sp_student)).setSelection(2);
        waitFor(() -> !shows(videos, "Class 5 science demo"));
        assertTrue(shows(videos, "Annual Day highlights"));
        LocalDate m1 = LocalDate.now().minusMonths(1);
        ((Spinner) videos.findViewById(R.id.sp_student)).setSelection(1);
        ((Spinner) videos.findViewById(R.id.sp_year_am)).setSelection(m1.getYear() - 2016);
        ((Spinner) videos.findViewById(R.id.sp_month_am)).setSelection(m1.getMonthValue());
        waitFor(() -> shows(videos, "Class 5 science demo"));
        assertEquals(LocalDate.now().minusDays(4).getMonth() == m1.getMonth(), shows(videos, "Annual Day highlights"));
        screenshot(videos, "videos2");
        videos.findViewById(R.id.thumbnail).performClick();
        VideoPlayerActivity player = (VideoPlayerActivity) start(shadowOf(videos).getNextStartedActivity());
        waitFor(() -> player.playerView.player != null);
        assertEquals("aqz-KE-bpKQ", player.playerView.player.videoId);
        System.out.println("AB " + player.getActionBar() + " " + player.getPackageManager().getActivityInfo(player.getComponentName(), 0).theme + " " + Integer.toHexString(android.R.style.Theme_Material_NoActionBar));
        screenshot(player, "player");
    }
}
