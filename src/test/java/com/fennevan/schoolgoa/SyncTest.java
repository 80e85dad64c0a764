/*
 * A teacher's homework is saved locally and a pending attendance sheet is added to the stored
 * records. Opening MainActivity must start DataSyncService, and running it must mark both synced
 * and put them on the server. The BroadcastManager receiver must be enabled, and a connectivity
 * broadcast must start the same service intent.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.ConnectivityManager;
import com.fennevan.schoolgoa.Activities.MainActivity;
import com.fennevan.schoolgoa.Services.DataSyncService;
import com.fennevan.schoolgoa.notifications.BroadcastManager;
import com.google.gson.Gson;
import java.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import app.model.*;

/** Pending homework and attendance synced; the dashboard and the receiver start it. */
public class SyncTest extends AppTest {
    @Test
    public void pendingEntriesSynced() throws Exception {
        logIn("teacher1", "secret2");
        String today = LocalDate.now().toString();
        Homework homework = new Gson().fromJson("{classId:'5',sectionId:'51',subjectId:'1',date:'" + today + "',description:'Nine times'}", Homework.class);
        repo.saveHomework(homework, false);
        AttendanceRecord sheet = new Gson().fromJson("{date:'" + today + "',classId:'5',sectionId:'51',status:'pending',attendance:{'3':0}}", AttendanceRecord.class);
        repo.data.getAttendanceRecords().add(sheet);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent sync = shadowOf(main).getNextStartedService();
        assertEquals(DataSyncService.class.getName(), sync.getComponent().getClassName());
        // Robolectric records started services without running them, so the intent MainActivity
        // sent is run here by hand.
        Robolectric.buildService(DataSyncService.class, sync).create().startCommand(0, 1);
        waitFor(() -> homework.isSynced() && "synced".equals(sheet.getStatus()));
        assertTrue(server.stored("homework").toString().contains("Nine times") && server.stored("attendance_sheets").toString().contains("{\"3\":0}"));

        // 1 is COMPONENT_ENABLED_STATE_ENABLED; the default state, 0, would fail.
        assertEquals(1, app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BroadcastManager.class)));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        // filterEquals compares action, data, type, component and categories, but not extras.
        assertTrue(sync.filterEquals(shadowOf(app).getNextStartedService()));
    }
}
