/*
 * Adds a second result for the first child, copied from the first stored result but with a new
 * title and no rows. The first tab must show marks and the second only the header. Picking the
 * second child in studentSpinner must swap in that child's results, whose download button must
 * produce a non-empty file.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.ResultActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Test;

/** Results: the chosen child's result groups as tabs with marks (a group without marks shows only the header), or the result file's download button. */
public class ResultTest extends AppTest {

    @Test
    public void showsMarksThenOtherChildsFile() throws Exception {
        // Granted up front so the download is not held up by a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // deepCopy keeps the edits below off the stored original.
        JsonObject noMarks = server.stored("results").get(0).getAsJsonObject().deepCopy();
        noMarks.addProperty("title", "Term 2 - Asha");
        noMarks.add("rows", new JsonArray());
        server.stored("results").add(noMarks);
        ResultActivity a = (ResultActivity) openTile("WF_RESULT");
        waitFor(() -> shows(a, "Term 1 - Asha") && shows(a, "Mathematics") && shows(a, "92"));
        assertFalse(shows(a, "Term 1 - Kiran"));
        a.viewPager.setCurrentItem(1);
        waitFor(() -> shows(a, a.getString(R.string.max_marks)) && !shows(a, "Mathematics"));
        a.viewPager.setCurrentItem(0);
        a.studentSpinner.setSelection(1);
        waitFor(() -> shows(a, "Term 1 - Kiran"));
        assertFalse(shows(a, "Term 1 - Asha"));
        waitFor(() -> a.findViewById(R.id.btn_download_fnr) != null && a.findViewById(R.id.btn_download_fnr).isShown());
        a.findViewById(R.id.btn_download_fnr).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The started activity carries the viewing intent inside EXTRA_INTENT, as a chooser does;
        // its data path is the downloaded file.
        Intent open = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(new File(open.getData().getPath()).length() > 0);
    }
}
