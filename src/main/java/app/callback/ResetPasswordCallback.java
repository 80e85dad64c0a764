/*
 * After a successful password reset, toasts a prompt to log in, hides progress and replaces the
 * reset screen with the login screen. Start and finish are posted to the UI thread. The result map
 * is cast but not read. On error it hides progress and shows the message in a dialog, leaving the
 * screen open.
 */
package app.callback;

import android.content.Intent;
import android.widget.Toast;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.LoginActivity;
import com.fennevan.schoolgoa.Activities.ResetPasswordActivity;

import app.util.AppUtils;
import app.callback2.AppSession;

import java.util.HashMap;

public class ResetPasswordCallback implements AppSession.ObjectListener {

    private final ResetPasswordActivity activity;

    public ResetPasswordCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        HashMap<String, String> result = (HashMap<String, String>) object;
        Toast.makeText(activity, R.string.password_set_successfully_please_login, Toast.LENGTH_LONG).show();
        AppUtils.hideProgress();
        final Intent intent = new Intent(activity, LoginActivity.class);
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
