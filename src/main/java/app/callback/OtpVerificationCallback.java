/*
 * Hides the progress indicator and, on success, calls startResendTimer on the verification screen
 * without reading the reply's message or data. On error it shows the message in an error dialog
 * and leaves the timer alone.
 */
package app.callback;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.VerifyOtpActivity;

import app.util.AppUtils;
import app.model.ApiResponse;
import app.callback2.AppSession;

public class OtpVerificationCallback implements AppSession.ObjectListener {
    private final VerifyOtpActivity activity;

    public OtpVerificationCallback(VerifyOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        ApiResponse<String> response = (ApiResponse<String>) object;
        AppUtils.hideProgress();
        activity.startResendTimer();
    }

    @Override
    public void onError(String errorMsg) {
        AppUtils.hideProgress();
        AppUtils.showAlertDialog(activity, errorMsg, R.string.error, R.string.ok, null, -1, null);
    }
}
