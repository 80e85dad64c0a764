/*
 * An unknown code, NOPE99, must bring up the invalid_school_code message and keep the screen open.
 * DEMO01 must finish it, store a school whose base URL is the test server's, and open a screen
 * naming Demo Public School.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.SchoolCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** A known school code is stored and opens the login; an unknown one is refused. */
public class SchoolCodeTest extends AppTest {

    @Test
    public void schoolCode() throws Exception {
        SchoolCodeActivity screen = Robolectric.buildActivity(SchoolCodeActivity.class).setup().get();
        screen.codeField.setText("NOPE99");
        screen.findViewById(R.id.btn_submit_asc).performClick();
        // The message is compared with the string resource, so no other dialog ends the wait.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && app.getString(R.string.invalid_school_code).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertFalse(screen.isFinishing());

        screen.codeField.setText("DEMO01");
        screen.findViewById(R.id.btn_submit_asc).performClick();
        waitFor(screen::isFinishing);
        assertEquals(server.url(), repo.data.getSchool().getBaseUrl());
        assertTrue(shows(start(shadowOf(screen).getNextStartedActivity()), "Demo Public School"));
    }
}
