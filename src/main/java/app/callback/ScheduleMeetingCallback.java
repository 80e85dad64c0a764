/*
 * Ends a meeting save. Success hides progress, toasts that the meeting was saved and closes the
 * scheduling screen. An error hides progress and toasts the message, leaving the screen open with
 * its input.
 */
package app.callback;

import android.widget.Toast;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.ScheduleMeetingActivity;

import app.util.AppUtils;
import app.callback2.AppSession;

public class ScheduleMeetingCallback implements AppSession.ActionCallback {
    private final ScheduleMeetingActivity activity;

    public ScheduleMeetingCallback(ScheduleMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        AppUtils.hideProgress();
        Toast.makeText(activity, R.string.saved_successfully, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onError(String errorMsg) {
        AppUtils.hideProgress();
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
