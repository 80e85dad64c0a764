/** Stand-in for the Maps BitmapDescriptor. */
package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps BitmapDescriptor: the image of a marker, here the drawable resource id that
 * BitmapDescriptorFactory.fromResource was given.
 */
public final class BitmapDescriptor {

    public final int resourceId;

    public BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
