/*
 * Once MainActivity has loaded the teacher's classes, the sheet must list only the section's
 * students, without Kiran Rao. Marking Dev Kamat absent and saving stores a pending record.
 * Reopening the same sheet must show a disabled pending button and a checked, disabled absent
 * choice.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.RadioButton;
import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import app.model.AttendanceRecord;

/** A section's attendance marked, stored, and reopened read-only. */
public class TeacherAttendanceTest extends AppTest {
    @Test
    public void markSaveAndReopen() throws Exception {
        logIn("teacher1", "secret2");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> !repo.getClassMap().isEmpty());
        AttendanceTeacherActivity sheet = open();
        assertTrue(shows(sheet, "Asha Rao") && shows(sheet, "Dev Kamat") && !shows(sheet, "Kiran Rao"));
        absent(sheet).performClick();
        sheet.mSave.performClick();
        confirm();
        waitFor(() -> !repo.data.getAttendanceRecords().isEmpty());
        AttendanceRecord record = repo.data.getAttendanceRecords().get(0);
        // Keys are student ids and 0 marks absence, so only Dev Kamat, id 3, is 0 while ids 1 and
        // 4 stay 1.
        assertEquals("pending {1=1, 3=0, 4=1}", record.getStatus() + " " + record.getAttendanceMap());

        AttendanceTeacherActivity again = open();
        assertEquals("pending false", again.mSave.getText() + " " + again.mSave.isEnabled());
        RadioButton absent = absent(again);
        assertTrue(absent.isChecked() && !absent.isEnabled());
    }

    private AttendanceTeacherActivity open() {
        AttendanceTeacherActivity sheet = Robolectric.buildActivity(AttendanceTeacherActivity.class).setup().get();
        // The click waits until all four students and a section are loaded.
        waitFor(() -> repo.getStudents().size() == 4 && sheet.selectedSection != null);
        sheet.findViewById(R.id.btn_mark_attendance).performClick();
        return sheet;
    }

    private static RadioButton absent(AttendanceTeacherActivity sheet) {
        // The absent button is looked up inside the parent of the view that shows the name.
        return ((View) find(sheet.mRvDate, "Dev Kamat").getParent()).findViewById(R.id.rb_absent);
    }
}
