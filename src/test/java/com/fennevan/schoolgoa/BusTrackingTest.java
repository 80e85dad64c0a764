/*
 * Opens the GPS tracking tile, delivers the map and reads the selected trail's points. It checks
 * that the bus marker moves from the first point to the last. It then appends two points itself
 * and checks that the marker ends at the second one.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fennevan.schoolgoa.Activities.TrackVehicleActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.List;

import org.junit.Test;

import app.model.VehicleLocation;

/** The child's bus is put on the map at the server's positions and follows them, past a stop. */
public class BusTrackingTest extends AppTest {

    @Test
    public void markerFollowsBus() throws Exception {
        TrackVehicleActivity track = (TrackVehicleActivity) openTile("WF_GPS_TRACKING");
        GoogleMap map = track.mapFragment.deliverMap();
        List<VehicleLocation> points = track.getSelectedTrail().points;
        // At least two positions and one marker must be in before the marker is checked.
        waitFor(() -> points.size() >= 2 && !map.markers.isEmpty());
        // Advancing the looper clock by 4 seconds lets the marker's movement finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Marker bus = map.markers.get(0);
        assertEquals(15.4909, points.get(0).getLatLng().latitude, 1e-9);
        assertEquals(points.get(points.size() - 1).getLatLng().latitude, bus.getPosition().latitude, 1e-9);
        assertNotEquals(15.4909, bus.getPosition().latitude, 1e-9);
        assertTrue(shows(track, "Bus 1"));

        // The bus stood still at the marker, then moved on; two refreshes come while it moves.
        track.stopRefresh();
        // The first added point repeats the marker's current position, and the second moves it to
        // 15.5, 73.84.
        String here = "{vehicleId: '1', timestamp: 1, latitude: " + bus.getPosition().latitude + ", longitude: " + bus.getPosition().longitude + "}";
        points.add(new Gson().fromJson(here, VehicleLocation.class));
        points.add(new Gson().fromJson("{vehicleId: '1', timestamp: 2, latitude: 15.5, longitude: 73.84}", VehicleLocation.class));
        TrackVehicleActivity.updateMap(track);
        // The second call stands for a refresh arriving while the marker is still moving; after 4
        // seconds it must still end at 15.5.
        TrackVehicleActivity.updateMap(track);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(15.5, bus.getPosition().latitude, 1e-9);
    }
}
