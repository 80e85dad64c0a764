/*
 * Opens the meetings tile and checks the order and contents of the list. It then uses the first
 * row's join and copy buttons, which are expected to give the same meeting URL. A
 * ScheduleMeetingActivity takes its URL from the URL action. An end time in the same hour as the
 * start at minute 0 is refused; 23:59 is saved, and a new meetings list shows the meeting.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.MeetingsActivity;
import com.fennevan.schoolgoa.Activities.ScheduleMeetingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user's meetings newest first, join and copy; an end not after the start is refused; a scheduled meeting is listed. */
public class MeetingsTest extends AppTest {

    @Test
    public void listJoinCopyAndSchedule() throws Exception {
        Activity meetings = openTile("WF_MEETING");
        waitFor(() -> shows(meetings, "Class 5 parents meeting"));
        // All the visible texts are joined with "|", so that indexOf can compare the positions of
        // two meetings.
        String all = String.join("|", texts(meetings));
        // "Annual day planning" must come before "Class 5 parents meeting", since the list is
        // newest first.
        assertTrue(all.indexOf("Annual day planning") < all.indexOf("Class 5 parents meeting"));
        assertFalse(all.contains("Staff meeting"));
        // findViewById returns the first row's button, which belongs to the annual day meeting,
        // hence its URL below.
        meetings.findViewById(R.id.btn_join_rm).performClick();
        assertEquals("https://meet.example.com/annual", shadowOf(meetings).getNextStartedActivity().getDataString());
        meetings.findViewById(R.id.btn_copy_rm).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://meet.example.com/annual", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ScheduleMeetingActivity schedule = Robolectric.buildActivity(ScheduleMeetingActivity.class).setup().get();
        ((EditText) schedule.findViewById(R.id.et_title_asm)).setText("Sports day briefing");
        // The URL action fills urlField with the annual meeting link that was just copied to the
        // clipboard.
        schedule.findViewById(R.id.iv_url_action_asm).performClick();
        assertEquals("https://meet.example.com/annual", schedule.urlField.getText().toString());
        schedule.endTimeView.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The end is set to the start's hour (its first two characters) at minute 0. For example,
        // a start of "10:30" gives an end of 10:00, and a start of "10:00" gives an equal time;
        // neither is after the start.
        picker.updateTime(Integer.parseInt(schedule.startTimeView.getText().toString().substring(0, 2)), 0);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        schedule.findViewById(R.id.btn_save_asm).performClick();
        assertEquals("The end time must be after the start time.", ShadowToast.getTextOfLatestToast());
        // 23:59 is written straight into the view and is later than any start time.
        schedule.endTimeView.setText("23:59");
        schedule.findViewById(R.id.btn_save_asm).performClick();
        waitFor(schedule::isFinishing);
        // A new MeetingsActivity loads its list again, so the saved meeting must have reached the
        // server.
        Activity again = Robolectric.buildActivity(MeetingsActivity.class).setup().get();
        waitFor(() -> shows(again, "Sports day briefing"));
    }
}
