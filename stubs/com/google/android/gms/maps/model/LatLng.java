/** Stand-in for the Maps LatLng. */
package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps LatLng: f is the latitude, g_4 the longitude, in degrees.
 */
public final class LatLng {

    public final double f;
    public final double g_4;

    public LatLng(double latitude, double longitude) {
        this.f = latitude;
        this.g_4 = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + f + "," + g_4 + ")";
    }
}
