package com.fennevan.schoolgoa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fennevan.schoolgoa.Activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the server stand-in, the app pointed at it, the launcher activity, and a screenshot
 * of the screen it opens in target/screens/start.png (mvn -q test -Dtest=StartApp).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash has already launched the first screen; start() runs it, so the screenshot
        // shows a real screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity first = start(next);
        // The NATIVE graphics mode on the class lets the screenshot hold drawn pixels.
        assertTrue(screenshot(first, "start").exists());
    }
}
