package com.fennevan.schoolgoa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.FeedbackListActivity;
import org.junit.Test;

/** Job 25: feedback listed; a new one added and listed; an empty description refused. */
public class FeedbackTest extends AppTest {

    @Test
    public void addedFeedbackIsListed() throws Exception {
        Activity list = openTile("WF_FEEDBACK");
        waitFor(() -> shows(list, "Bus timing"));
        list.findViewById(R.id.btn_add_afl).performClick();
        Activity add = start(shadowOf(list).getNextStartedActivity());
        EditText description = add.findViewById(R.id.et_description_aaf);
        add.findViewById(R.id.btn_save_aaf).performClick();
        assertNotNull(description.getError());
        ((EditText) add.findViewById(R.id.et_title_aaf)).setText("Library hours");
        description.setText("Open it on Saturdays.");
        add.findViewById(R.id.btn_save_aaf).performClick();
        confirm();
        waitFor(add::isFinishing);
        ((FeedbackListActivity) list).onResume();
        assertTrue(shows(list, "Library hours") && shows(list, "Bus timing"));
    }
}
