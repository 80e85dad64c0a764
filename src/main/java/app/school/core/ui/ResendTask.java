package app.school.core.ui;

import com.fennevan.schoolgoa.Activities.VerifyOtpActivity;

import java.util.TimerTask;

/**
 * Keeps the resend countdown label current: each run updates it on the main thread, and the task
 * stops once the screen is finishing.
 */
public class ResendTask extends TimerTask {
    private final VerifyOtpActivity activity;

    public ResendTask(VerifyOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            // Cancelling stops later runs, so a finishing screen's label is no longer updated.
            cancel();
            return;
        }
        // The timer runs off the main thread, and views may only be changed on the UI thread.
        activity.runOnUiThread(activity::updateResendLabel);
    }
}
