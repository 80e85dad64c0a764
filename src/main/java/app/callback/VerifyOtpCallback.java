package app.callback;

import android.content.Intent;
import android.widget.Toast;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.ResetPasswordActivity;
import com.fennevan.schoolgoa.Activities.VerifyOtpActivity;

import app.util.AppUtils;
import app.model.ApiResponse;
import app.callback2.AppSession;

/**
 * Shows the server message after OTP verification and opens the reset screen for the user id in
 * the reply; errors keep it open in a dialog.
 */
public class VerifyOtpCallback implements AppSession.ObjectListener {
    private final VerifyOtpActivity activity;

    public VerifyOtpCallback(VerifyOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        // The cast assumes the session passes an ApiResponse<String>; any other type throws here.
        ApiResponse<String> response = (ApiResponse<String>) object;
        AppUtils.hideProgress();
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_LONG).show();
        activity.startActivity(new Intent(activity, ResetPasswordActivity.class).putExtra("KEY_USER_ID", response.getData()));
        activity.finish();
    }

    @Override
    public void onError(String errorMsg) {
        AppUtils.hideProgress();
        AppUtils.showAlertDialog(activity, errorMsg, R.string.error, R.string.ok, null, -1, null);
    }
}
