/*
 * Checks the homework screen for the selected child and date range, using the shown methods
 * setStartDate, setEndDate and showHomeworkView's click. The first test confirms that switching
 * the child changes the rows, then opens a homework detail. It then revokes the server token so
 * the next reload fails and its rows are gone. The second test checks that an end date before the
 * start date is refused with a toast.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.HomeworkActivity;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The selected child's homework in the date range, the refused range, the detail, a failed reload. */
public class HomeworkTest extends AppTest {

    @Test
    public void childHomeworkInRangeAndDetail() throws Exception {
        HomeworkActivity homework = (HomeworkActivity) openTile("WF_HOMEWORK");
        // The month is zero-based, so this sets 1 January 2000, which brings every served homework
        // into the range.
        homework.setStartDate(2000, 0, 1);
        homework.showHomeworkView.performClick();
        waitFor(() -> shows(homework, "Exercise 3.2"));
        assertTrue(shows(homework, "Read chapter 4"));
        // "timeline" belongs to the other child, so it must not appear for the first child.
        assertFalse(shows(homework, "timeline"));
        // Changing the spinner alone does not load anything; the show button is clicked again to
        // reload for child 1.
        homework.studentSpinner.setSelection(1);
        homework.showHomeworkView.performClick();
        waitFor(() -> shows(homework, "timeline"));
        assertFalse(shows(homework, "Exercise 3.2"));
        DocumentsTest.tapInRow(homework, "timeline", R.id.iv_view_homework);
        // start turns the queued detail intent into a running activity so its text can be checked.
        Activity view = start(shadowOf(homework).getNextStartedActivity());
        assertTrue(shows(view, "Make a timeline of the events of 1857."));
        assertTrue(shows(view, "Due in 5 days"));

        // A reload that fails leaves no rows of the earlier one.
        server.stored("users").get(0).getAsJsonObject().addProperty("authToken", "revoked");
        // Because the token is now revoked, this reload fails. The wait passes only once the
        // earlier rows have been removed.
        homework.showHomeworkView.performClick();
        waitFor(() -> !shows(homework, "timeline"));
    }

    @Test
    public void endBeforeStartIsRefused() throws Exception {
        HomeworkActivity homework = (HomeworkActivity) openTile("WF_HOMEWORK");
        // An end date of 1 January 2000 falls before the start date, so the click is refused at
        // once with a toast and no wait is needed.
        homework.setEndDate(2000, 0, 1);
        homework.showHomeworkView.performClick();
        assertEquals(homework.getString(R.string.start_date_cannot_be_greater_than_end_date), ShadowToast.getTextOfLatestToast());
    }
}
