package com.fennevan.schoolgoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.MeetingsActivity;
import com.fennevan.schoolgoa.Activities.ScheduleMeetingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 21: the user's meetings newest first, join and copy, and a scheduled meeting then listed. */
public class MeetingsTest extends AppTest {

    @Test
    public void listJoinCopyAndSchedule() throws Exception {
        Activity meetings = openTile("WF_MEETING");
        waitFor(() -> shows(meetings, "Class 5 parents meeting"));
        String all = String.join("|", texts(meetings));
        assertTrue(all.indexOf("Annual day planning") < all.indexOf("Class 5 parents meeting"));
        assertFalse(all.contains("Staff meeting"));
        meetings.findViewById(R.id.btn_join_rm).performClick();
        assertEquals("https://meet.example.com/annual", shadowOf(meetings).getNextStartedActivity().getDataString());
        meetings.findViewById(R.id.btn_copy_rm).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://meet.example.com/annual", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ScheduleMeetingActivity schedule = Robolectric.buildActivity(ScheduleMeetingActivity.class).setup().get();
        ((EditText) schedule.findViewById(R.id.et_title_asm)).setText("Sports day briefing");
        schedule.findViewById(R.id.iv_url_action_asm).performClick();
        assertEquals("https://meet.example.com/annual", schedule.urlField.getText().toString());
        schedule.findViewById(R.id.btn_save_asm).performClick();
        waitFor(schedule::isFinishing);
        Activity again = Robolectric.buildActivity(MeetingsActivity.class).setup().get();
        waitFor(() -> shows(again, "Sports day briefing"));
    }
}
