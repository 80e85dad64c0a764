/*
 * Opens the calendar tile and checks that an event is listed while a holiday from the same school
 * is not. It then taps another event's row and expects its description in the dialog that opens.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Calendar events: the school's events listed (not holidays); a tap shows the description. */
public class EventsTest extends AppTest {

    @Test
    public void listsEventsAndShowsDescription() throws Exception {
        Activity a = openTile("WF_CALENDAR");
        assertTrue(shows(a, "Annual Sports Day"));
        assertFalse(shows(a, "Mid-term break"));
        ((View) find(a.getWindow().getDecorView(), "Science exhibition").getParent().getParent()).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Class 5 projects"));
    }
}
