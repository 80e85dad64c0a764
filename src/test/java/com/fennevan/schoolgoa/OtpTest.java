/*
 * Walks a password reset from InputPhoneActivity through VerifyOtpActivity and
 * ResetPasswordActivity to LoginActivity, where the new password must log in. On the way it checks
 * that a wrong code and an early resend change nothing. A second test checks that a destroyed
 * verify screen's countdown stops writing to resendView.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Reset by OTP: a wrong one refused, resend after the countdown, the new password logs in; the countdown ends with its screen. */
public class OtpTest extends AppTest {

    /**
     * Clicks the button, waits for the screen to finish and starts the activity it launched.
     * Callers cast the result, so landing on any other screen fails with a ClassCastException.
     */
    private Activity after(Activity screen, int button) throws Exception {
        screen.findViewById(button).performClick();
        waitFor(screen::isFinishing);
        return start(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void reset() throws Exception {
        LoginTest.login(this);
        InputPhoneActivity phone = Robolectric.buildActivity(InputPhoneActivity.class).setup().get();
        phone.phoneField.setText("9000000001");
        phone.usernameField.setText("parent1");
        VerifyOtpActivity verify = (VerifyOtpActivity) after(phone, R.id.tv_submit_aip);
        // The code the server holds after the first send; the resend checks below compare against
        // it.
        String sent = server.otpFor("parent1");
        verify.otpInput.setText("x");
        verify.findViewById(R.id.tv_submit_avo).performClick();
        // ProgressDialog is itself an AlertDialog, so it is excluded here; only the error dialog
        // that follows ends the wait.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertFalse(verify.isFinishing());

        verify.resendView.performClick();
        waitFor(() -> true);
        assertEquals(sent, server.otpFor("parent1"));
        // A time of 0 lies in the past, so the next click may resend at once.
        verify.resendAvailableAt = 0;
        verify.resendView.performClick();
        waitFor(() -> !sent.equals(server.otpFor("parent1")));

        verify.otpInput.setText(server.otpFor("parent1"));
        ResetPasswordActivity reset = (ResetPasswordActivity) after(verify, R.id.tv_submit_avo);
        reset.passwordField.setText("newpass1");
        reset.confirmPasswordField.setText("newpass1");
        LoginActivity login = (LoginActivity) after(reset, R.id.tv_submit_arp);
        LoginTest.submit(login, "parent1", "newpass1");
        waitFor(login::isFinishing);
        assertTrue(repo.isLoggedIn());
    }

    @Test
    public void countdownStopsWhenTheScreenIsDestroyed() {
        // The screen is destroyed right after setup, so text set afterwards must still read closed
        // 700 ms later.
        VerifyOtpActivity verify = Robolectric.buildActivity(VerifyOtpActivity.class).setup().pause().stop().destroy().get();
        verify.resendView.setText("closed");
        long later = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > later);
        assertEquals("closed", verify.resendView.getText().toString());
    }
}
