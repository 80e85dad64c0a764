/*
 * Checks the circulars and achievements screens against the data the test server serves. A screen
 * is opened from its dashboard tile, the test waits until the rows appear, and then it taps
 * buttons inside those rows. tapInRow finds a row by its visible text, whatever depth that text
 * sits at. downloadOpens builds on tapInRow to check that a download ends in a VIEW intent for a
 * non-empty local file. Both helpers are static, so other tests call them with their own activity.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.AchievementDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** Circulars (list, description, download and open) and the achievements grid and slider. */
public class DocumentsTest extends AppTest {

    /** Taps the view with the id in the list row that shows the text. */
    static void tapInRow(Activity activity, String text, int id) {
        View row = find(activity.getWindow().getDecorView(), text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        row.findViewById(id).performClick();
    }

    /** Taps the download button of the row and checks the saved file is opened for viewing. */
    static void downloadOpens(AppTest test, Activity activity, String text, int id) {
        tapInRow(activity, text, id);
        // The download finishes asynchronously, so the test waits for a started activity. peek
        // leaves that activity queued for getNextStartedActivity on the next line.
        test.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent carries the real VIEW intent under EXTRA_INTENT, the way a chooser
        // intent does.
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The data URI's path is read as a local file path, so the download must have been written
        // to disk.
        File file = new File(view.getData().getPath());
        assertTrue(file.exists() && file.length() > 0);
    }

    @Test
    public void circularsListViewAndDownload() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity circulars = openTile("WF_CIRCULARS");
        waitFor(() -> shows(circulars, "Transport rules"));
        assertTrue(shows(circulars, "Term calendar"));
        tapInRow(circulars, "Transport rules", R.id.iv_view_document_list_row);
        // Tapping the view button shows the document's description as the message of an alert
        // dialog.
        assertEquals("Bus stops, timings and the rules for students on the school bus.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        downloadOpens(this, circulars, "Term calendar", R.id.iv_download_document_list_row);
    }

    @Test
    public void achievementsGridOpensSliderAtTappedOne() throws Exception {
        Activity grid = openTile("WF_ACHIEVEMENTS");
        waitFor(() -> shows(grid, "Football champions"));
        assertTrue(shows(grid, "Inter-school quiz winners"));
        // lyt_main is the clickable layout of a grid item, and clicking it queues
        // AchievementDetailActivity.
        tapInRow(grid, "Football champions", R.id.lyt_main);
        AchievementDetailActivity detail = (AchievementDetailActivity) start(shadowOf(grid).getNextStartedActivity());
        assertEquals("Football champions", detail.titleView.getText().toString());
        // Position 1 rather than 0 shows that the slider opens at the tapped achievement instead
        // of at the start of the list.
        assertEquals(1, ((com.daimajia.slider.library.SliderLayout) detail.findViewById(R.id.iv_achievement)).getCurrentPosition());
    }
}
