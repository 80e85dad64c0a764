/** Stand-in for the Maps GoogleMap. */
package d.g.a.b.h;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import d.g.a.b.h.h.g_2;
import d.g.a.b.h.h.h_2;

/**
 * Stand-in for the Maps GoogleMap under its short name: a recording map that keeps its type, zoom
 * limits, camera target, markers and polylines so a test can see what the app put on it.
 */
public final class b {

    /** 1 normal, 2 satellite. */
    public int mapType = 1;
    public float minZoom = 2.0f;
    public float maxZoom = 21.0f;
    /** Where the camera was last moved, or null. */
    public LatLng cameraTarget;
    public final List<Marker> markers = new ArrayList<>();
    public final List<g_2> polylines = new ArrayList<>();
    public final g uiSettings = new g();

    /** getMapType */
    public int a() {
        return mapType;
    }

    /** setMapType */
    public void a(int type) {
        mapType = type;
    }

    /** setMinZoomPreference */
    public void b(float zoom) {
        minZoom = zoom;
    }

    /** setMaxZoomPreference */
    public void a(float zoom) {
        maxZoom = zoom;
    }

    /** addMarker */
    public Marker a(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** moveCamera */
    public void a(a update) {
        cameraTarget = update.target;
    }

    /** addPolyline */
    public g_2 a(h_2 options) {
        g_2 polyline = new g_2(options);
        polylines.add(polyline);
        return polyline;
    }

    /** getUiSettings */
    public g b() {
        return uiSettings;
    }
}
