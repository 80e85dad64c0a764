/*
 * Builds MainActivity after a login and taps its link tiles and its last drawer row. Each tap is
 * checked by the data URI of the intent it starts. A tile with one link starts the browser
 * directly, while Social, with two links, opens a dialog that lists them. After a second website
 * link is added on the server and MainActivity is rebuilt, the Website tile opens a dialog as
 * well.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** One link opens in the browser; several open the links dialogs listing them. */
public class LinksTest extends AppTest {

    /**
     * The activity under test, which the helpers read; it is replaced when MainActivity is
     * rebuilt.
     */
    private MainActivity main;

    private String tap(View view) {
        view.performClick();
        // The tap must queue an activity start; the intent's data string is the link it opened.
        return shadowOf(main).getNextStartedActivity().getDataString();
    }

    private View tile(String title) {
        waitFor(() -> find(main.dashboardGrid, title) != null);
        // The title text sits directly inside the tile, so its parent is the clickable view.
        return (View) find(main.dashboardGrid, title).getParent();
    }

    private View dialog(String title, String link) {
        tile(title).performClick();
        // The wait ends only on a dialog that already shows the expected link, not on just any
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), link) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void links() throws Exception {
        logIn("parent1", "secret1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(server.url(), tap(tile("Web Login")));
        ViewGroup rows = (ViewGroup) main.navigationView.getChildAt(0);
        // The last row of the drawer's first child opens the link held in the app's own string
        // resource.
        assertEquals(app.getString(R.string.fennevan_website_link), tap(rows.getChildAt(rows.getChildCount() - 1)));
        assertEquals("https://demo-school.example", tap(tile("Website")));
        assertNotNull(find(dialog("Social", "facebook.com/demo-school.example"), "youtube.com/@demo-school.example"));

        // A second website link is added on the server, and a new MainActivity reloads the school
        // data. The wait for two links ensures the Website tile is tapped only after the reload.
        server.stored("schools").get(0).getAsJsonObject().getAsJsonArray("websiteLinks").add("https://alumni.demo-school.example");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> repo.data.getMainData().getWebsiteLinks().size() == 2);
        assertNotNull(find(dialog("Website", "alumni.demo-school.example"), app.getString(R.string.website)));
    }
}
