/*
 * Opens the feedback list and starts the add screen from it. A save with an empty description is
 * expected to leave an error on that field. A save with both fields filled is confirmed, and the
 * new title is then expected in the list.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.*;
import org.junit.Test;

/** Feedback listed; a new one added and listed; an empty description refused. */
public class FeedbackTest extends AppTest {
    @Test
    public void addedFeedbackIsListed() throws Exception {
        Activity list = openTile("WF_FEEDBACK");
        waitFor(() -> shows(list, "Bus timing"));
        list.findViewById(R.id.btn_add_afl).performClick();
        AddFeedbackActivity add = (AddFeedbackActivity) start(shadowOf(list).getNextStartedActivity());
        // The first save happens with both fields empty, so the description field must carry an
        // error.
        add.findViewById(R.id.btn_save_aaf).performClick();
        assertNotNull(add.descriptionInput.getError());
        add.titleInput.setText("Library hours");
        add.descriptionInput.setText("Open it on Saturdays.");
        add.findViewById(R.id.btn_save_aaf).performClick();
        confirm();
        waitFor(add::isFinishing);
        ((FeedbackListActivity) list).onResume();
        assertTrue(shows(list, "Library hours"));
    }
}
