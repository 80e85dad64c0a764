/*
 * Adds one reported location to its vehicle's trail. On a successful reply with data, it finds the
 * trail by vehicle id, appends the point unless an equal one is already there, and redraws the map
 * on the UI thread. It clears the fetching flag and hides progress first in both outcomes. On
 * failure it shows a network-error toast instead of redrawing.
 */
package app.callback;

import android.widget.Toast;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.TrackVehicleActivity;

import app.util.AppUtils;
import app.model.ApiResponse;
import app.model.VehicleLocation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackVehicleCallback implements Callback<ApiResponse<VehicleLocation>> {
    private final TrackVehicleActivity activity;

    public TrackVehicleCallback(TrackVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ApiResponse<VehicleLocation>> call, Response<ApiResponse<VehicleLocation>> response) {
        activity.fetching = false;
        AppUtils.hideProgress();
        if (response.isSuccessful()) {
            ApiResponse<VehicleLocation> body = response.body();
            if (body != null) {
                VehicleLocation item = body.getData();
                if (item != null) {
                    TrackVehicleActivity.VehicleTrail trail = activity.getTrailById(item.getVehicleId());
                    // contains relies on VehicleLocation's equals, so a repeated identical report
                    // adds no new point.
                    if (!trail.points.contains(item)) {
                        trail.points.add(item);
                    }
                }
            }
        }
        // The map is redrawn even when the reply was unsuccessful or carried no data.
        activity.runOnUiThread(() -> TrackVehicleActivity.updateMap(activity));
    }

    @Override
    public void onFailure(Call<ApiResponse<VehicleLocation>> call, Throwable t) {
        activity.fetching = false;
        AppUtils.hideProgress();
        Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
