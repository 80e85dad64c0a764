/** Stand-in for the Maps Polyline. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Maps Polyline: its points and colour.
 */
public final class Polyline {

    public final List<LatLng> points = new ArrayList<>();
    public int color;
    public final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
        this.color = options.color;
    }

    /** A copy of the points. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
    }

    public void setColor(int color) {
        this.color = color;
    }
}
