/*
 * Changes the school's menu on the server: an SMS entry is added, the media entry is removed and
 * the media feature is turned off for the user. The test then checks that grid tiles and
 * navigation rows follow the server's menu order. The SMS badge must show 2 and stay cleared after
 * the tile is opened and the screen resumes. A tile must open its screen, and logout must return
 * to the splash with no login and no school.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fennevan.schoolgoa.Activities.*;
import com.google.gson.JsonObject;

import app.callback2.ApiConfig;
import okhttp3.Dispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The enabled features in order, with badges; a tile opens; logout clears. */
public class DashboardTest extends AppTest {

    @Test
    public void featuresTileLogout() throws Exception {
        JsonObject menus = server.stored("schools").get(0).getAsJsonObject().getAsJsonObject("menus");
        menus.addProperty("WF_SMS", "SMS Alerts");
        menus.remove("WF_MEDIA");
        server.stored("users").get(0).getAsJsonObject().getAsJsonObject("features").addProperty("WF_MEDIA", 0);
        List<String> want = new ArrayList<>();
        // want follows the JSON object's key order, so the added SMS entry comes last.
        for (String key : menus.keySet()) want.add(menus.get(key).getAsString());
        logIn("parent1", "secret1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Clients built from this builder share its Dispatcher, so runningCallsCount covers the
        // requests of the client built from it.
        Dispatcher calls = ApiConfig.httpClientBuilder.build().dispatcher();
        ViewGroup rows = (ViewGroup) main.navigationView.getChildAt(0);
        // The navigation has two rows beyond the menu entries; the one at index want.size() is
        // tapped below as logout.
        waitFor(() -> find(main.dashboardGrid, "SMS Alerts") != null && rows.getChildCount() == want.size() + 2);
        for (int i = 0; i < want.size(); i++) {
            assertNotNull(find(main.dashboardGrid.getChildAt(i), want.get(i)));
            assertNotNull(find(rows.getChildAt(i), want.get(i)));
        }
        View sms = main.dashboardGrid.getChildAt(want.indexOf("SMS Alerts"));
        // The badge count and every request must be finished before the tile is opened.
        waitFor(() -> find(sms, "2") != null && calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // An opened feature's badge stays cleared once the counts come back on resume.
        sms.performClick();
        shadowOf(main).getNextStartedActivity();
        // Pause and resume make the dashboard fetch the counts again.
        controller.pause().resume();
        waitFor(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(main.dashboardGrid.getChildAt(want.indexOf("SMS Alerts")), "2"));

        main.dashboardGrid.getChildAt(want.indexOf("Holidays")).performClick();
        assertTrue(start(shadowOf(main).getNextStartedActivity()) instanceof HolidaysActivity);

        rows.getChildAt(want.size()).performClick();
        // Button −1 is BUTTON_POSITIVE, which confirms the logout dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        waitFor(main::isFinishing);
        assertTrue(start(shadowOf(main).getNextStartedActivity()) instanceof SplashActivity);
        assertFalse(repo.isLoggedIn());
        assertNull(repo.data.getSchool());
    }
}
