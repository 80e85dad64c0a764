/*
 * Lets the user enter a one-time code and either submit it for verification or ask for a new code.
 * The phone number, username and expiry seconds come from the launching intent. Submitting needs
 * non-empty input; it shows progress and sends verifyOtp with both identifiers, and
 * VerifyOtpCallback handles the reply. startResendTimer sets the time after which the resend link
 * accepts clicks. A Timer then runs ResendTask right away and every 500 ms until onDestroy cancels
 * it.
 */
package com.fennevan.schoolgoa.Activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;
import app.school.core.ui.ResendTask;
import app.callback.VerifyOtpCallback;
import app.callback.OtpVerificationCallback;
import app.callback2.AppSession;
import app.callback2.ResultCallback;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;

public class VerifyOtpActivity extends AppCompatActivity {

    public String phoneNo, username;
    /**
     * startTime and resendAvailableAt are epoch milliseconds. expiresIn is in seconds. The resend
     * click handler and updateResendLabel both read resendAvailableAt.
     */
    public long startTime, resendAvailableAt, expiresIn;
    public TextView resendView;
    public EditText otpInput;
    public Timer resendTimer;

    /**
     * Returns true only when a request was sent, so the editor listener reports the done action as
     * handled. Empty input returns false and leaves the error and focus on the field.
     */
    public final boolean submitOtp() {
        boolean valid = true;
        if (TextUtils.isEmpty(otpInput.getText().toString())) {
            otpInput.setError(getString(R.string.invalid_input));
            otpInput.requestFocus();
            valid = false;
        }
        if (!valid) return false;
        AppUtils.showProgress(this, getString(R.string.verifying_otp));
        AppSession session = AppSession.getInstance();
        // The code is read again here rather than cached. username and phoneNo are whatever the
        // intent carried, null if those extras were absent.
        session.api.verifyOtp(otpInput.getText().toString(), username, phoneNo)
                .enqueue(new ResultCallback(session, new VerifyOtpCallback(VerifyOtpActivity.this)));
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verify_otp);

        otpInput = findViewById(R.id.et_otp_avo);
        otpInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the done action submits; any other IME action returns false so the system's
            // default handling still runs.
            if (actionId != EditorInfo.IME_ACTION_DONE)
                return false;
            return submitOtp();
        });

        resendView = findViewById(R.id.tv_resend_avo);
        resendView.setOnClickListener(view -> {
            // Any positive remainder blocks the click. With 200 ms left the value is 0.2, so the
            // tap is ignored.
            if ((resendAvailableAt - System.currentTimeMillis()) / 1000f > 0) return;
            AppUtils.showProgress(this, getString(R.string.sending_otp));
            AppSession session = AppSession.getInstance();
            session.api.resendOtp(username, phoneNo)
                    .enqueue(new AppSession.FetchCallback(session, new OtpVerificationCallback(VerifyOtpActivity.this)));
        });

        findViewById(R.id.tv_submit_avo).setOnClickListener(view -> submitOtp());

        phoneNo = getIntent().getStringExtra("KEY_PHONE_NO");
        username = getIntent().getStringExtra("KEY_USERNAME");
        // Defaults to 120 seconds when the extra is missing.
        expiresIn = getIntent().getLongExtra("KEY_EXPIRES_IN", 120);

        // The deadline is set here, before the task is scheduled with zero delay, so it exists
        // before the first tick.
        startResendTimer();
        resendTimer = new Timer();
        resendTimer.schedule(new ResendTask(this), 0, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer thread from running more tasks after the activity is destroyed.
        resendTimer.cancel();
    }

    public final void updateResendLabel() {
        // With 2300 ms left this is 2.3; ceil gives 3, so the label shows "3 s". At zero or below,
        // the plain resend text is shown.
        double secondsLeft = (resendAvailableAt - System.currentTimeMillis()) / 1000f;
        if (secondsLeft <= 0) {
            resendView.setText(getString(R.string.resend_otp));
        } else {
            resendView.setText(getString(R.string.resend_otp_in_s, Math.round(Math.ceil(secondsLeft)) + " s"));
        }
    }

    public final void startResendTimer() {
        startTime = System.currentTimeMillis();
        // resending becomes possible after at most 30 s
        resendAvailableAt = startTime + Math.min(expiresIn, 30) * 1000;
        updateResendLabel();
    }
}
