/*
 * Sets up a verified school and opens LoginActivity, then submits credentials through its fields
 * and button. A wrong password and a teacher account both get the same toast and leave no login.
 * The right parent credentials finish the screen, start MainActivity and store the parent's name.
 * A fresh LoginActivity then finishes on its own once the in-memory account is cleared.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.LoginActivity;
import com.fennevan.schoolgoa.Activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A parent logs in; a wrong password or a teacher is refused; saved credentials log in. */
public class LoginTest extends AppTest {

    static LoginActivity login(AppTest t) throws Exception {
        // The school code is verified synchronously with Retrofit's execute and then stored. The
        // reload lets LoginActivity see a chosen school.
        t.repo.data.setSchool(t.repo.api.verifySchoolCode("DEMO01").execute().body());
        t.repo.reload();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static void submit(LoginActivity login, String name, String password) {
        login.usernameField.setText(name);
        login.passwordField.setText(password);
        login.loginButton.performClick();
    }

    @Test
    public void login() throws Exception {
        LoginActivity login = login(this);
        for (String[] wrong : new String[][]{{"parent1", "wrong"}, {"teacher1", "secret2"}}) {
            // Counting toasts lets the wait detect this attempt's toast even when its text is the
            // same as the last one.
            int toasts = ShadowToast.shownToastCount();
            submit(login, wrong[0], wrong[1]);
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals(app.getString(R.string.wrong_username_or_password), ShadowToast.getTextOfLatestToast());
            assertFalse(repo.isLoggedIn());
        }
        submit(login, "parent1", "secret1");
        waitFor(login::isFinishing);
        assertTrue(start(shadowOf(login).getNextStartedActivity()) instanceof MainActivity);
        assertEquals("Ravi Rao", repo.getSession().getName());

        // Only the in-memory account is cleared and the repo is not saved. The new LoginActivity
        // is expected to log in again by itself and finish.
        repo.data.setPersonData(new app.model.UserAccount());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(again::isFinishing);
        assertTrue(repo.isLoggedIn());
    }
}
