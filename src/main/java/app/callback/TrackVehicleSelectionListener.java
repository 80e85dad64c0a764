/*
 * When a selection changes on the tracking screen, takes the current trail and stops any running
 * move animation. It rebuilds the route line from all stored points, redraws the map and starts a
 * new location fetch. If no student id is selected, a dialog then says transport data is
 * unavailable, after the fetch has already started.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.maps.model.LatLng;
import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.TrackVehicleActivity;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackVehicleSelectionListener implements AdapterView.OnItemSelectedListener {
    private final TrackVehicleActivity activity;

    public TrackVehicleSelectionListener(TrackVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        TrackVehicleActivity.VehicleTrail trail = TrackVehicleActivity.getTrail(activity);
        // A running animation is ended first, so it stops before the trail is reset and redrawn.
        if (trail.owner.moveAnimator != null && trail.owner.moveAnimator.isRunning())
            trail.owner.moveAnimator.end();
        // With five stored points the index becomes 5, one past the last point.
        trail.index = trail.points.size();
        List<LatLng> pathItems = new ArrayList<>();
        for (int i = 0; i < trail.points.size(); i++) {
            pathItems.add(trail.points.get(i).getLatLng());
        }
        // The route line is updated only if the activity has already created it.
        if (trail.owner.routePolyline != null) {
            trail.owner.routePolyline.setPoints(pathItems);
        }
        activity.runOnUiThread(() -> TrackVehicleActivity.updateMap(activity));
        TrackVehicleActivity.fetchLocation(activity);

        if (TextUtils.isEmpty(activity.getSelectedStudentId())) {
            AppUtils.showAlertDialog(activity,
                    activity.getString(R.string.transport_services_unavailable_for_selected_student),
                    R.string.data_unavailable, R.string.ok, null, -1, null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
