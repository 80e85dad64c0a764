package com.fennevan.schoolgoa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.fennevan.schoolgoa.Activities.MainActivity;

import app.callback2.ApiConfig;
import app.callback2.Repository;
import app.model.School;
import app.model.UserAccount;
import server.SchoolServer;

/**
 * Base of the app's tests: a fresh school server stand-in for each test, the app pointed at it and
 * its session read back as SplashActivity does; helpers to wait for replies and to read screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected SchoolServer server;
    protected Application app;
    protected Repository repo;

    @Before
    public void startServer() {
        // The URL is read back from the server, so the app uses whatever address this test's
        // server took.
        server = SchoolServer.start(0);
        // This is set before init, so the repository initialised next works against this test's
        // server.
        ApiConfig.baseUrl = server.url();
        app = RuntimeEnvironment.getApplication();
        // Repository is a singleton shared by all tests; init runs again for each one.
        repo = Repository.getInstance();
        repo.init(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores the school of a code and the account of a login, as SchoolCodeActivity and LoginActivity do. */
    protected UserAccount logIn(String username, String password) throws Exception {
        // body() is null on an error reply, so an unknown code fails on the next line with a
        // NullPointerException.
        School school = repo.api.verifySchoolCode("DEMO01").execute().body();
        school.setVerified(true);
        repo.data.setSchool(school);
        // The school is stored and reload() runs before the login call, as the code reply does
        // before the login screen.
        repo.reload();
        UserAccount account = repo.api.login(username, password).execute().body();
        repo.data.setPersonData(account);
        // The session is saved so that screens reading the stored session see the login.
        repo.save();
        return account;
    }

    /** Logs the parent in, opens the dashboard and, once its students are in, taps the tile titled with the feature's menu title. */
    protected Activity openTile(String featureKey) throws Exception {
        logIn("parent1", "secret1");
        // setup() takes the activity through create, start and resume, so the dashboard's requests
        // go out here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String title = repo.getMenuTitle(featureKey);
        // The test waits for the students too, because the opened screen may read them as soon as
        // it is created.
        waitFor(() -> find(main.dashboardGrid, title) != null && !repo.getStudents().isEmpty());
        ((View) find(main.dashboardGrid, title).getParent()).performClick();
        // getNextStartedActivity consumes the intent. It is null if the tap started nothing, and
        // start() would then throw.
        return start(shadowOf(main).getNextStartedActivity());
    }

    /** Builds and shows the activity an intent names, as the system does on startActivity. */
    protected static Activity start(Intent intent) throws Exception {
        // The intent must name an explicit component, since its class name is loaded directly.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper until the condition holds: replies come from the network threads. */
    protected void waitFor(BooleanSupplier condition) {
        // There is a 10 s limit. Each pass runs the main looper so that callbacks posted from
        // network threads take effect before the check.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The texts of all visible TextViews on the activity's screen. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An INVISIBLE or GONE view hides its whole subtree, whatever its children's own
        // visibility.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Whether some visible text on the screen contains the given text. */
    protected static boolean shows(Activity activity, String text) {
        for (String t : texts(activity)) if (t.contains(text)) return true;
        return false;
    }

    /** The first visible TextView whose text contains the given text. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // This is a substring match, and the first hit in depth-first order wins. For example, "2"
        // also matches "12".
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the positive button of the dialog shown last. */
    protected static void confirm() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    protected static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Before first layout both sizes are 0, so 480 x 800 is used.
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        // Exact measure and layout give views that were never laid out real sizes, which later
        // width checks rely on.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The path is relative to the working directory, and mkdirs creates target/screens if it
        // is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
