/*
 * Runs one scenario for the assignments tile and for the syllabus tile. It adds a third child in a
 * copied class and opens the list. It opens one entry's detail screen, then starts a download
 * whose AsyncTask is held back until the class spinner has switched. It then checks the download
 * against the entry the row shows after the switch.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennevan.mbhsgoa.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** The class's assignments and syllabus entries, their detail and download. */
public class ClassFilesTest extends AppTest {

    /**
     * Set by listDetailDownload so that syllabus can read the detail screen's section afterwards.
     */
    private Activity detail;

    /**
     * shown is an entry of the first class, other is an entry of the second class, and detailText
     * must appear on shown's detail screen.
     */
    private Activity listDetailDownload(String tile, int spinner, String shown, String other, String detailText) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A third child, in class 6, also named "Class 5": the spinner lists "Class 5", "Class 8".
        JsonObject class6 = server.stored("classes").get(0).getAsJsonObject().deepCopy();
        class6.addProperty("id", "6");
        server.stored("classes").add(class6);
        JsonObject child = server.stored("students").get(0).getAsJsonObject().deepCopy();
        // The copied student gets a new id, 9, and points at the copied class.
        child.addProperty("id", "9");
        child.addProperty("classId", "6");
        server.stored("students").add(child);
        Activity list = openTile(tile);
        waitFor(() -> shows(list, shown));
        // Before the switch, only the first class's entries are listed.
        assertFalse(shows(list, other));
        DocumentsTest.tapInRow(list, shown, R.id.iv_view_assignment_list_row);
        detail = start(shadowOf(list).getNextStartedActivity());
        assertTrue(shows(detail, detailText));
        // The class changes while the file downloads, so the row's views show the other class's entry.
        List<Runnable> downloads = new ArrayList<>();
        // Every AsyncTask executed from now on is collected in downloads instead of running, so
        // the download waits until the spinner has changed.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        DocumentsTest.tapInRow(list, shown, R.id.iv_download_assignment_list_row);
        ((Spinner) list.findViewById(spinner)).setSelection(1);
        waitFor(() -> shows(list, other) && !shows(list, shown));
        // The default executor is restored before the held tasks run, so tasks they start run
        // normally.
        ShadowPausedAsyncTask.overrideExecutor(null);
        downloads.forEach(Runnable::run);
        // The held download has finished once it starts an activity.
        waitFor(() -> shadowOf(list).getNextStartedActivity() != null);
        DocumentsTest.downloadOpens(this, list, other, R.id.iv_download_assignment_list_row);
        return list;
    }

    @Test
    public void assignments() throws Exception {
        Activity list = listDetailDownload("WF_ASSIGNMENTS", R.id.sp_class_assignment, "Water cycle project", "Freedom struggle essay", "Make a chart of the water cycle");
        assertTrue(shows(list, "Past due date"));
        // screenshot measures and lays out the window, at 480×800 if it has no size yet, so the
        // rows get real widths.
        screenshot(list, "assignments"); // lays the rows out
        assertTrue(find(list.getWindow().getDecorView(), "Map of Goa").getWidth() > 0);
    }

    @Test
    public void syllabus() throws Exception {
        listDetailDownload("WF_SYLLABUS", R.id.sp_class_syllabus, "Science - Term 1", "History - Term 1", "Plants, animals, food");
        // The detail screen shows the entry's section.
        assertEquals("A", ((TextView) detail.findViewById(R.id.tv_section_syllabus_dialog)).getText().toString());
    }
}
