/*
 * Handles a successful OTP request from the phone screen. It hides progress, toasts the server
 * message and sets a 120-second resend window. It then opens the verification screen with the
 * trimmed phone number, username and that window, and closes itself. An error shows the message in
 * a dialog and keeps the screen open.
 */
package app.callback;

import android.content.Intent;
import android.widget.Toast;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.InputPhoneActivity;
import com.fennevan.schoolgoa.Activities.VerifyOtpActivity;

import app.util.AppUtils;
import app.model.ApiResponse;
import app.callback2.AppSession;

public class InputPhoneCallback implements AppSession.ObjectListener {
    private final InputPhoneActivity activity;

    public InputPhoneCallback(InputPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        ApiResponse<String> response = (ApiResponse<String>) object;
        AppUtils.hideProgress();
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_LONG).show();
        try {
            // 2 * 60L is 120; the long literal makes KEY_EXPIRES_IN a long extra, so the receiver
            // has to read it as a long.
            activity.otpRequestTime = 2 * 60L;
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Intent intent = new Intent(activity, VerifyOtpActivity.class);
        intent.putExtra("KEY_PHONE_NO", activity.phoneField.getText().toString().trim());
        intent.putExtra("KEY_USERNAME", activity.usernameField.getText().toString().trim());
        intent.putExtra("KEY_EXPIRES_IN", activity.otpRequestTime);
        // Start and finish are posted to the UI thread, so they work even if the listener is
        // called off it.
        activity.runOnUiThread(() -> {
                    activity.startActivity(intent);
                    activity.finish();
                }
        );

    }

    @Override
    public void onError(String errorMsg) {
        AppUtils.hideProgress();
        AppUtils.showAlertDialog(activity, errorMsg, R.string.error, R.string.ok, null, -1, null);
    }
}
