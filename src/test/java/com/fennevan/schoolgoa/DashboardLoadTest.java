/*
 * Logs a parent in, opens the dashboard and waits for the classes, the subjects and the push token
 * to be sent. The server's versionCode 99 must bring up the update dialog. A second dashboard,
 * built with the stored class list cleared, must not send the token again.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.MainActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Classes, sections, students; the update prompt; the push token sent once. */
public class DashboardLoadTest extends AppTest {

    @Test
    public void loads() throws Exception {
        server.stored("app_version").get(0).getAsJsonObject().addProperty("versionCode", 99);
        FirebaseInstanceId.token = "device-token-1";
        logIn("parent1", "secret1");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> repo.getClasses().size() == 2 && !repo.data.getSubjects().isEmpty() && repo.data.isTokenSent());
        assertEquals("Class 8", repo.getClasses().get(1).getName());
        assertEquals(2, repo.getStudents().size());
        assertEquals("device-token-1", server.stored("push_tokens").get(0).getAsJsonObject().get("token").getAsString());
        assertEquals(app.getString(R.string.update_available), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // With the first token record removed, any second send would show up as a new entry.
        server.stored("push_tokens").remove(0);
        // With the class list cleared, the second dashboard has to load the classes again, and
        // waiting for two of them shows that its loading has run.
        repo.data.getClassList().clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> repo.getClasses().size() == 2);
        // The token is a static field, so it is reset before the assertion ends the test.
        FirebaseInstanceId.token = null;
        assertEquals(0, server.stored("push_tokens").size());
    }
}
