/*
 * Lets a user set a new password by typing it twice, for the user id passed in the intent under
 * KEY_USER_ID. validateAndReset runs from both the submit button and the keyboard Done action. If
 * the fields pass, it shows a progress dialog and sends the trimmed password to AppSession, and
 * ResetPasswordCallback handles the reply.
 */
package com.fennevan.schoolgoa.Activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;
import app.callback.ResetPasswordCallback;
import app.callback2.AppSession;

public class ResetPasswordActivity extends AppCompatActivity {

    public EditText passwordField;
    public EditText confirmPasswordField;

    public String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        passwordField = findViewById(R.id.et_new_pass_arp);
        confirmPasswordField = findViewById(R.id.et_new_pass_confirm_arp);

        confirmPasswordField.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Returning true when the input is valid marks the Done action as handled;
                // returning false on failure lets the editor apply its default Done behaviour.
                return validateAndReset();
            }

            return false;
        });

        findViewById(R.id.tv_submit_arp).setOnClickListener(v -> validateAndReset());

        userId = getIntent().getStringExtra("KEY_USER_ID");
    }

    public final boolean validateAndReset() {

        // Checks stop at the first failure, in this order: empty password, then empty
        // confirmation, then mismatch. So only one field at a time gets the error message and
        // focus.
        boolean valid = true;
        // The empty checks use trimmed text too, so a field holding only spaces is refused.
        if (TextUtils.isEmpty(passwordField.getText().toString().trim())) {
            passwordField.setError(getString(R.string.invalid_input));
            passwordField.requestFocus();
            valid = false;
        } else if (TextUtils.isEmpty(confirmPasswordField.getText().toString().trim())) {
            confirmPasswordField.setError(getString(R.string.invalid_input));
            confirmPasswordField.requestFocus();
            valid = false;
        } else if (!confirmPasswordField.getText().toString().trim().equals(passwordField.getText().toString().trim())) {
            confirmPasswordField.setError(getString(R.string.password_mismatch));
            confirmPasswordField.requestFocus();
            valid = false;
        }

        if (valid) {

            AppUtils.showProgress(this, getString(R.string.resetting_password));
            // userId is null if the intent carried no KEY_USER_ID extra.
            AppSession.getInstance().resetPassword(passwordField.getText().toString().trim(), userId, new ResetPasswordCallback(this));
        }

        return valid;
    }
}
