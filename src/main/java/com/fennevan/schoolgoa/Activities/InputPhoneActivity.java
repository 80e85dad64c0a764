/*
 * Asks for a phone number and optional username, then requests an OTP through AppSession.sendOtp.
 * The reply goes to an InputPhoneCallback built with this activity. The submit button and the
 * keyboard's Done action on the username field both go through submitOtp.
 */
package com.fennevan.schoolgoa.Activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;
import app.callback.InputPhoneCallback;
import app.callback2.AppSession;

import androidx.appcompat.app.AppCompatActivity;

public class InputPhoneActivity extends AppCompatActivity
{
    public EditText phoneField, usernameField;
    public long otpRequestTime;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone);
        phoneField = findViewById(R.id.et_phone_no_aip);
        usernameField = findViewById(R.id.et_username_aip);
        // The Done action is consumed only when submitOtp actually sent a request; otherwise the
        // keyboard handles it as usual.
        usernameField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                return submitOtp();
            }
            return false;
        });

        findViewById(R.id.tv_submit_aip).setOnClickListener(v -> submitOtp());
    }

    public final boolean submitOtp() {
        boolean isValid = true;
        // Only the phone field is required; an empty username is still sent.
        if (TextUtils.isEmpty(phoneField.getText().toString())) {
            isValid = false;
            phoneField.setError(getString(R.string.invalid_input));
            phoneField.requestFocus();
        }

        if (isValid)
        {
            // Send the OTP for the phone number and username
            AppUtils.showProgress(this, getString(R.string.sending_otp));
            // The progress dialog shown just before is not hidden in this class; the result goes
            // to InputPhoneCallback.
            AppSession.getInstance().sendOtp(
                    AppUtils.getText(phoneField),
                    AppUtils.getText(usernameField),
                    new InputPhoneCallback(InputPhoneActivity.this)
            );

            return true;
        } else {
            return false;
        }
    }
}
