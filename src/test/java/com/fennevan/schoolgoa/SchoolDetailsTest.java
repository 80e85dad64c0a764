/*
 * Opens the WF_SCHOOL tile, waits for the address from the server to appear, then expects the
 * e-mail address too.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.*;

import android.app.Activity;
import org.junit.Test;

/** The school's details from the server. */
public class SchoolDetailsTest extends AppTest {
    @Test
    public void detailsShown() throws Exception {
        Activity details = openTile("WF_SCHOOL");
        waitFor(() -> shows(details, "12 Campus Road, Panaji"));
        assertTrue(shows(details, "office@demo-school.example"));
    }
}
