/*
 * Builds SplashActivity three times with different stored state and checks which activity it
 * starts each time. It goes to school code entry with nothing stored, to MainActivity after a
 * login, and to LoginActivity once the saved account is replaced by an empty one.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.fennevan.schoolgoa.Activities.*;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher routes by what is stored. */
public class LaunchTest extends AppTest {

    private Class<?> next() throws Exception {
        // A fresh splash is built on each call; whatever it queued is started and that activity's
        // class is returned.
        return start(shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity()).getClass();
    }

    @Test
    public void routes() throws Exception {
        assertEquals(SchoolCodeActivity.class, next());
        logIn("parent1", "secret1");
        assertEquals(MainActivity.class, next());
        // With the school still stored, an empty saved account is expected to send the splash to
        // login.
        repo.data.setPersonData(new app.model.UserAccount());
        repo.save();
        assertEquals(LoginActivity.class, next());
    }
}
