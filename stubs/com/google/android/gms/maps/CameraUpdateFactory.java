/** Stand-in for the Maps CameraUpdateFactory. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Maps CameraUpdateFactory: makes camera moves.
 */
public final class CameraUpdateFactory {

    /** A camera move to the given point. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        // Needs no Maps initialization here, unlike the real factory, which throws before it.
        return new CameraUpdate(latLng);
    }
}
