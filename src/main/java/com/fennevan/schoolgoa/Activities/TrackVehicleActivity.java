/*
 * Tracks on a Google map the vehicle of a student chosen from a spinner. onCreate fills the
 * spinner, preselecting the first student with a vehicle id, and requests the map; until
 * onMapReady sets googleMap and creates the route polyline, the map update methods return early.
 * onResume schedules a RefreshTask every 5 seconds, which onPause, onStop and onDestroy cancel,
 * and fetchLocation sends a location request for the selected vehicle, handled by
 * TrackVehicleCallback. Points are kept per vehicle id in trails, and animateAlongTrail moves the
 * marker from point to point, extending the route line after each step.
 */
package com.fennevan.schoolgoa.Activities;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.fennevan.mbhsgoa.R;

import app.animation.AnimationConfig;
import app.animation.AnimationListener;
import app.callback.BaseActivity;
import app.callback.RefreshTask;
import app.callback.TrackVehicleCallback;
import app.callback.TrackVehicleSelectionListener;
import app.callback2.Repository;
import app.callback2.TimeUtils;
import app.model.Student;
import app.model.VehicleLocation;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * It is used to track the location of the vehicle assigned to the selected student.
 */
public class TrackVehicleActivity extends BaseActivity implements OnMapReadyCallback {

    public Spinner vehicleSpinner;
    public SupportMapFragment mapFragment;
    public GoogleMap googleMap;
    public Marker vehicleMarker;
    public Polyline routePolyline;
    public View mapTypeLayout;
    public ImageView mapTypeIcon;
    public TextView mapTypeText;
    public TextView infoTitle, infoSubTitle;
    public TextView lastUpdateText;
    public View infoWindow;
    public ArrayList<Student> students = new ArrayList<>();
    /**
     * Non-null only while a refresh is scheduled; stopRefresh cancels it and sets it back to null.
     */
    public Timer refreshTimer;
    /**
     * fetchLocation returns at once while this is true, and sets it before sending a request.
     */
    public boolean fetching = false;
    /**
     * Animation in progress, if any; animateAlongTrail starts a new move only when this is null or
     * not running.
     */
    public ValueAnimator moveAnimator;
    /**
     * Point shown in the info window; null hides the window.
     */
    public VehicleLocation currentPoint;

    /**
     * Keyed by vehicle id, so students sharing a vehicle share one trail; entries are created on
     * first lookup and nothing in this class removes them.
     */
    public HashMap<String, VehicleTrail> trails = new HashMap<>();

    /**
     * It is used to store the received points of a vehicle and the index of the next point to move the marker to.
     */
    public class VehicleTrail {
        public final TrackVehicleActivity owner = TrackVehicleActivity.this;
        public ArrayList<VehicleLocation> points = new ArrayList<>();
        /**
         * Index of the next point to move to; it starts at 1 because updateMarker places a new
         * marker on point 0.
         */
        public int index = 1;

        /**
         * The route line is shared by all trails, and the extended vertex list must be handed back
         * through setPoints for the line to change.
         */
        public void addPoint(LatLng latLng) {
            List<LatLng> latLngs = routePolyline.getPoints();
            latLngs.add(latLng);
            routePolyline.setPoints(latLngs);
        }
    }

    public static VehicleTrail getTrail(TrackVehicleActivity activity) {
        return activity.getSelectedTrail();
    }

    public static void updateMap(TrackVehicleActivity activity) {
        activity.refreshMap();
    }

    /**
     * Does nothing when no timer exists; a cancelled Timer cannot take new tasks, so the field is
     * cleared and onResume builds a new one.
     */
    public final void stopRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_vehicle);
        vehicleSpinner = findViewById(R.id.sp_student_atv);
        mapTypeLayout = findViewById(R.id.lyt_map_type_atv);
        mapTypeIcon = findViewById(R.id.iv_map_type_atv);
        mapTypeText = findViewById(R.id.tv_map_type_atv);
        infoTitle = findViewById(R.id.tv_info_title_atv);
        infoSubTitle = findViewById(R.id.tv_info_sub_title_atv);
        lastUpdateText = findViewById(R.id.tv_last_update_value_atv);
        infoWindow = findViewById(R.id.lyt_info_window_atv);
        // The map type button stays hidden until onMapReady shows it.
        mapTypeLayout.setVisibility(View.GONE);

        // Get list of students
        students.clear();
        // The spinner's names come from this list, so a spinner position indexes students.
        students.addAll(Repository.getInstance().getStudents());
        if (students.size() > 0) {

            List<String> studentNames = new ArrayList<>();
            int selectedPosition = -1;
            for (int i = 0; i < students.size(); i++) {
                studentNames.add(students.get(i).getName());
                // Preselects the first student with a non-empty vehicle id, else the first
                // student; for students [A without a vehicle, B with one, C with one] the position
                // is 1.
                if (selectedPosition == -1 && !TextUtils.isEmpty(students.get(i).getVehicleId())) {
                    selectedPosition = i;
                }
            }
            if (selectedPosition == -1) {
                selectedPosition = 0;
            }
            ArrayAdapter<String> studentAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, studentNames);
            studentAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
            vehicleSpinner.setAdapter(studentAdapter);
            // The listener is attached before setSelection so that the preselection reaches it.
            vehicleSpinner.setOnItemSelectedListener(new TrackVehicleSelectionListener(this));
            vehicleSpinner.setSelection(selectedPosition);
        } else {
            AppUtils.showAlertDialog(TrackVehicleActivity.this, getString(R.string.no_student_assigned), R.string.error, R.string.ok, -1, dialogInterface -> finish());
        }
        // This runs even when there are no students and the alert is showing.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Map setup finishes asynchronously in onMapReady(map); until then googleMap is null and map
        // updates return early.
        mapFragment.getMapAsync(this);
        // Before the map is ready this call only hides the info window: updateMarker and
        // updateMapType return early, and currentPoint starts out null.
        refreshMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapFragment.onDestroy();
        stopRefresh();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapFragment.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapFragment.onPause();
        stopRefresh();
    }

    @Override
    public void onResume() {
        mapFragment.onResume();
        super.onResume();
        // Cancels any timer left from an earlier resume, so at most one refresh schedule exists.
        stopRefresh();
        refreshTimer = new Timer();
        // First run 5000 ms after resume, then every 5000 ms, on the Timer's own background
        // thread.
        refreshTimer.schedule(new RefreshTask(this), 5000, 5000);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefresh();
    }

    /**
     * Provides selected vehicle trail which consists of information about all its points.
     */
    public final VehicleTrail getSelectedTrail() {

        // A missing entry is created and stored, so the result is never null; even a null or empty
        // vehicle id gets a trail, as HashMap accepts those keys.
        String vehicleId = getSelectedStudentId();
        VehicleTrail trail = trails.get(vehicleId);
        if (trail == null) {
            trail = new VehicleTrail();
            trails.put(vehicleId, trail);
        }
        return trail;
    }

    /**
     * Provides the vehicle id of the student selected in the spinner.
     */
    public final String getSelectedStudentId() {

        // The spinner position indexes the students list, since the names were built from it in
        // the same order.
        return students.get(vehicleSpinner.getSelectedItemPosition()).getVehicleId();
    }

    /**
     * It is used to display basic information on map for target location.
     */
    public final void updateInfoWindow() {

        if (currentPoint != null) {

            infoWindow.setVisibility(View.VISIBLE);
            // Timestamps are compared in seconds; a point stamped in the future gives a negative
            // difference that is clamped to 0, e.g. now 1000 and stamp 1010 give 0 rather than
            // -10.
            long diff = System.currentTimeMillis() / 1000 - currentPoint.getTimestamp();
            diff = diff <= 0 ? 0 : diff;
            String timeStr = TimeUtils.formatTimeAgo(diff, TrackVehicleActivity.this);
            if (!TextUtils.isEmpty(timeStr)) {
                lastUpdateText.setText(timeStr);
            }
            String name = currentPoint.getName();
            if (name != null) {
                SpannableString text = new SpannableString(name);
                text.setSpan(new ForegroundColorSpan(Color.RED), 0, text.length(), 0);
                infoTitle.setText(text);
            } else {
                infoTitle.setText("");
            }
            // The speed and a space fill the resource's placeholder; the text up to one character
            // before "Km/h" is coloured magenta and from "Km/h" to the end blue, so the resource
            // text must contain "Km/h".
            String desc = getString(R.string.speed_s_kmph, currentPoint.getSpeed() + " ");
            if (!TextUtils.isEmpty(desc)) {
                infoSubTitle.setVisibility(View.VISIBLE);
                SpannableString text = new SpannableString(desc);
                text.setSpan(new ForegroundColorSpan(Color.MAGENTA), 0, desc.indexOf("Km/h") - 1, 0);
                text.setSpan(new ForegroundColorSpan(Color.BLUE), desc.indexOf("Km/h"), desc.length(), 0);
                infoSubTitle.setText(text);
            } else {
                infoSubTitle.setText("");
                infoSubTitle.setVisibility(View.GONE);
            }
        } else {
            infoWindow.setVisibility(View.GONE);
        }
    }

    /**
     * It is used to update the map type button and the route colour for the current map type.
     */
    public final void updateMapType() {

        // This guard also covers routePolyline, which is created in onMapReady right after
        // googleMap is set.
        if (googleMap == null)
            return;
        // The satellite map offers a switch back to the normal map, with a white route; any other type
        // offers satellite, with the primary colour route.
        if (googleMap.getMapType() == GoogleMap.MAP_TYPE_SATELLITE) {
            mapTypeIcon.setImageResource(R.drawable.ic_normal_map_view);
            mapTypeText.setText(R.string.map);
            routePolyline.setColor(getResources().getColor(R.color.colorWhite));
        } else {
            mapTypeIcon.setImageResource(R.drawable.ic_satelite_map_view);
            mapTypeText.setText(R.string.satelite);
            routePolyline.setColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * It is used to place the vehicle marker and move the camera to it, or to the default location when there are no points.
     */
    public final void updateMarker() {

        if (googleMap == null)
            return;
        VehicleTrail trail = getSelectedTrail();
        // The marker is built once, on the first point, and reused; the camera then follows the
        // marker's current position rather than the newest point.
        if (trail.points.size() > 0) {
            if (vehicleMarker == null) {
                LatLng latLng = trail.points.get(0).getLatLng();

                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.anchor(0.5f, 0.5f);
                markerOptions.flat(true);
                markerOptions.draggable(false);
                // Loads the marker icon from the vehicle drawable
                BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_vehicle_top_view);
                markerOptions.icon(icon);
                vehicleMarker = googleMap.addMarker(markerOptions);

            }
            vehicleMarker.setVisible(true);
            CameraUpdate update = CameraUpdateFactory.newLatLng(vehicleMarker.getPosition());
            googleMap.moveCamera(update);
            animateAlongTrail();
        } else {
            // The resource holds "latitude,longitude"; for example "12.5,73.8" gives latitude 12.5
            // and longitude 73.8.
            String pos = getString(R.string.defaultLocationForMap);
            double lat = Double.parseDouble(pos.split(",")[0]), lng = Double.parseDouble(pos.split(",")[1]);
            CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(lat, lng));
            googleMap.moveCamera(update);
            // With no points the route is emptied, the marker hidden and currentPoint cleared, so
            // the following updateInfoWindow in refreshMap hides the window.
            routePolyline.setPoints(new ArrayList<>());
            if (vehicleMarker != null) {
                vehicleMarker.setVisible(false);
            }
            currentPoint = null;
        }
    }

    /**
     * Provides the trail stored for the given vehicle id, creating it when missing.
     */
    public final VehicleTrail getTrailById(String vehicleId) {

        VehicleTrail trail = trails.get(vehicleId);
        if (trail == null) {
            trail = new VehicleTrail();
            trails.put(vehicleId, trail);
        }
        return trail;
    }

    /**
     * Updates the marker, the info window and the map type views.
     */
    public final void refreshMap() {
        // Exceptions from the marker or info window are printed and swallowed, so updateMapType
        // still runs.
        try {
            updateMarker();
            updateInfoWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateMapType();
    }

    /**
     * It is used to move the marker along the trail, one point at a time.
     */
    public final void animateAlongTrail() {

        final VehicleTrail trail = getSelectedTrail();
        // Picks the target point: none without points, point 0 for a single point, the point at
        // index when it exists, otherwise the last one; with 5 points, index 3 gives point 3 and
        // index 5 gives point 4.
        final VehicleLocation currentLocation = (trail.points.size() > 0) ? (trail.points.size() == 1) ?
                trail.points.get(0) : (trail.points.size() > trail.index) ? trail.points.get(trail.index) :
                trail.points.get(trail.points.size() - 1) : null;
        currentPoint = currentLocation;
        updateInfoWindow();
        // The trail is caught up, which includes the single-point case since index starts at 1, so
        // the marker jumps to the chosen point and is turned to a heading.
        if (!(trail.points.size() > trail.index)) {
            if (currentLocation != null) {
                vehicleMarker.setPosition(currentLocation.getLatLng());
            }
            double heading = 0;
            try {
                // One point uses its own heading text parsed as a float, while more points use the
                // bearing from the second-to-last to the last point; a parse failure leaves the
                // heading at 0.
                heading = (trail.points.size() > 0) ? (trail.points.size() == 1) ? Float.parseFloat(trail.points.get(0).getHeading()) : AppUtils.computeHeading(trail.points.get(trail.points.size() - 2).getLatLng(), trail.points.get(trail.points.size() - 1).getLatLng()) : 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            vehicleMarker.setRotation((float) heading);

        }else if (moveAnimator == null || !moveAnimator.isRunning()) {
            final Marker marker = vehicleMarker;
            LatLng source = marker.getPosition();
            LatLng target = currentLocation.getLatLng();
            final AnimationListener listener = new AnimationListener() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    // After each move the reached point joins the route line, index advances and
                    // the next move starts, until index passes the last point.
                    trail.addPoint(trail.points.get(trail.index).getLatLng());
                    trail.index++;
                    animateAlongTrail();
                }

            };
            AnimationConfig config = new AnimationConfig.Builder();
            ValueAnimator valueAnimator;
            // Haversine distance in metres between the marker and the target point
            double sourceLat = Math.toRadians(source.latitude);
            double sourceLng = Math.toRadians(source.longitude);
            double targetLat = Math.toRadians(target.latitude);
            double lngDelta = sourceLng - Math.toRadians(target.longitude);
            double latHav = AppUtils.hav(sourceLat - targetLat);
            double lngHav = AppUtils.hav(lngDelta);
            double scaledLngHav = Math.cos(sourceLat) * lngHav;
            double distance = Math.asin(Math.sqrt(Math.cos(targetLat) * scaledLngHav + latHav)) * 2.0 * 6.371009E06;
            // Moves under 0.1 metres are skipped: calling the end listener directly advances index
            // and recurses to the next point at once.
            if (distance <= 0.1) {
                listener.onAnimationEnd(null);
                // Keeps the animator the call above may have started for the following point.
                valueAnimator = moveAnimator;
            } else {
                valueAnimator = ValueAnimator.ofFloat(0, 1);
                // Travel time in milliseconds at 40 km/h, clamped to 500 to 3000 ms: 5 m gives 450
                // ms, raised to 500; 10 m gives 900 ms; 100 m gives 9000 ms, cut to 3000.
                double time = distance / 1000 / 40 * 60 * 60 * 1000;
                time = time == 0 ? 500 : (time < 500 ? 500 : time);
                time = time > 3000 ? 3000 : time;
                valueAnimator.setDuration((long) time);
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.addListener(listener);
                // Each frame passes the animator to AppUtils.moveMarker with the fixed source and
                // target points.
                valueAnimator.addUpdateListener(animator -> AppUtils.moveMarker(config, source, target, marker, listener, animator));
                valueAnimator.start();
            }
            // Stored so that a later call sees the animation as running and does not start a
            // second one.
            moveAnimator = valueAnimator;
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setMinZoomPreference(12.0f);

        // Limit the zoom level
        googleMap.setMaxZoomPreference(20.0f);
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.colorPrimary));
        polylineOptions.width(10.0f);
        RoundCap startCap = new RoundCap();
        polylineOptions.startCap(startCap);
        RoundCap endCap = new RoundCap();
        polylineOptions.endCap(endCap);
        polylineOptions.jointType(JointType.ROUND);
        polylineOptions.zIndex(2.0f);
        // updateMapType, updateMarker and VehicleTrail.addPoint use this line, so they depend on
        // this step having run.
        routePolyline = googleMap.addPolyline(polylineOptions);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        // Starts on the normal map type; the button toggles between normal and satellite.
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mapTypeLayout.setVisibility(View.VISIBLE);
        mapTypeLayout.setOnClickListener(v -> {
            // After the flip, updateMapType swaps the button's icon and label and recolours the
            // route for the new type.
            googleMap.setMapType(googleMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);
            updateMapType();
        });
        // With the map ready, any points that arrived earlier are now drawn.
        refreshMap();
    }

    public static void fetchLocation(TrackVehicleActivity trackVehicleActivity) {
        // No request is made for a student without a vehicle id, or while one is already in
        // flight.
        if (TextUtils.isEmpty(trackVehicleActivity.getSelectedStudentId()) || trackVehicleActivity.fetching)
            return;
        // The progress dialog appears only while the selected trail has no points, so periodic
        // refreshes after the first data run without it.
        if (trackVehicleActivity.getSelectedTrail().points.size() <= 0) {
            AppUtils.showProgress(trackVehicleActivity, trackVehicleActivity.getString(R.string.fetching_data));
        }
        trackVehicleActivity.fetching = true;
        String vehicleId = trackVehicleActivity.getSelectedStudentId();
        Repository.getInstance().api.getVehicleLocation(vehicleId, "YOUR_TRACKING_API_KEY").enqueue(new TrackVehicleCallback(trackVehicleActivity));
    }
}
