package app.callback;

import com.fennevan.schoolgoa.Activities.TrackVehicleActivity;

import java.util.TimerTask;

/**
 * Polls the selected vehicle's position: each run asks for it again on the main thread.
 */
public class RefreshTask extends TimerTask {
    private final TrackVehicleActivity activity;

    public RefreshTask(TrackVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> TrackVehicleActivity.fetchLocation(activity));
    }
}
