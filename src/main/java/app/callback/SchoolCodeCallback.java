/*
 * Runs after the school code is accepted and progress is hidden. If the session already holds a
 * parent account with a non-empty auth token, it retries automatic login with the same code;
 * otherwise it goes to the login screen. Errors show the message in a dialog.
 */
package app.callback;

import android.text.TextUtils;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.SchoolCodeActivity;

import app.util.AppUtils;
import app.callback2.AppSession;

public class SchoolCodeCallback implements AppSession.ActionCallback {
    private final SchoolCodeActivity activity;
    private final String schoolCode;

    public SchoolCodeCallback(SchoolCodeActivity activity, String schoolCode) {
        this.activity = activity;
        this.schoolCode = schoolCode;
    }

    @Override
    public void onSuccess() {
        AppUtils.hideProgress();
        if (!TextUtils.isEmpty(AppSession.getInstance().data.getPersonData().getAuthToken()) && AppSession.getInstance().data.getPersonData().getUserType().equalsIgnoreCase("parent")) {
            SchoolCodeActivity.retryAutoLogin(activity, schoolCode, false);
        } else {
            SchoolCodeActivity.navigateToLogin(activity);
        }
    }

    @Override
    public void onError(String errorMsg) {
        AppUtils.hideProgress();
        AppUtils.showAlertDialog(activity, errorMsg, R.string.error, R.string.ok, null, -1, null);
    }
}
