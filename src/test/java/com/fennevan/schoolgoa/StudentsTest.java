/*
 * Opens the WF_STUDENT tile and joins every shown text with bars, so both children's name, class
 * and roll number must appear in exactly this order.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.*;

import android.app.Activity;
import org.junit.Test;

/** The parent's children with class and roll number. */
public class StudentsTest extends AppTest {
    @Test
    public void childrenListed() throws Exception {
        Activity list = openTile("WF_STUDENT");
        String shown = String.join("|", texts(list));
        assertTrue(shown, shown.contains("Asha Rao|Class|Class 5|Roll no.|12|View Details|Kiran Rao|Class|Class 8|Roll no.|7"));
    }
}
