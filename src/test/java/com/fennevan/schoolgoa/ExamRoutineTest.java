/*
 * Opens the exam routine tile and waits until both class routines are listed. It then uses the
 * first row's view button, which opens a dialog titled with the routine, and its download button.
 * The download is expected to end in a VIEW intent for a file that has content.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.ExamRoutineActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Exam routine: the routines listed; view shows one; download saves its file and opens it. */
public class ExamRoutineTest extends AppTest {

    @Test
    public void listsViewsAndDownloads() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ExamRoutineActivity a = (ExamRoutineActivity) openTile("WF_EXAM_ROUTINE");
        // examList only has children once the data has arrived, so both rows are waited for before
        // any child is read.
        waitFor(() -> shows(a, "Term 1 examination - Class 5") && shows(a, "Term 1 examination - Class 8"));
        // The same first row is used for both the view tap and the download tap.
        View row = a.examList.getChildAt(0);
        row.findViewById(R.id.iv_view_assignment_list_row).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().contains("Term 1 examination"));
        row.findViewById(R.id.iv_download_assignment_list_row).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // As in DocumentsTest.downloadOpens, the VIEW intent is wrapped under EXTRA_INTENT.
        Intent open = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(new File(open.getData().getPath()).length() > 0);
    }
}
