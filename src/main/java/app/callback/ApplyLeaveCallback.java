/*
 * Handles the server reply to a leave application made from ApplyLeaveActivity. A successful
 * response with a body shows a success dialog stating the returned leave balance, and its OK
 * button closes the activity. Any other response, or a network failure, shows a short retry toast.
 * Both paths return early if the activity is destroyed or finishing, so nothing is shown on a
 * screen that is going away.
 */
package app.callback;

import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.ApplyLeaveActivity;

import app.util.AppUtils;
import app.model.LeaveApplyResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyLeaveCallback implements Callback<LeaveApplyResult> {

    public final ApplyLeaveActivity activity;

    public ApplyLeaveCallback(ApplyLeaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LeaveApplyResult> call, Response<LeaveApplyResult> response) {
        Log.d("ApplyLeaveActivity",
                "onResponse() called with: call = [" + call + "], response = [" + response + "]");

        // isDestroyed exists only from API 17, so the version check guards the call. The
        // isFinishing check below also covers older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
            return;
        if (activity.isFinishing())
            return;

        // An HTTP success with an empty body is treated the same as an error.
        if (response.isSuccessful() && response.body() != null)
            AppUtils.showAlertDialog(activity, activity.getString(R.string.leave_applied_and_your_leave_balance_is_s, response.body().getLeaveBalance()), R.string.success, R.string.ok,
                    (dialog, which) -> activity.finish(), -1, null);
        else
            Toast.makeText(activity, activity.getString(R.string.some_error_occured_performing_this_operation_s, activity.getString(R.string.try_again)), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<LeaveApplyResult> call, Throwable t) {
        Log.d("ApplyLeaveActivity",
                "onFailure() called with: call = [" + call + "], t = [" + t + "]");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
            return;
        if (activity.isFinishing())
            return;

        Toast.makeText(activity, activity.getString(R.string.some_error_occured_performing_this_operation_s, activity.getString(R.string.try_again)), Toast.LENGTH_SHORT).show();
    }
}
