/*
 * Opens the holiday tile and expects holidays listed, while an event such as "Annual Sports Day"
 * (the reverse of EventsTest) is not.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

/** Holidays: the school's holidays listed. */
public class HolidaysTest extends AppTest {

    @Test
    public void listsHolidays() throws Exception {
        Activity a = openTile("WF_HOLIDAY");
        assertTrue(shows(a, "Mid-term break") && shows(a, "Founders' Day"));
        assertFalse(shows(a, "Annual Sports Day"));
    }
}
