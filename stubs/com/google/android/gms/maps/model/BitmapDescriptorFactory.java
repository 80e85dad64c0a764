/** Stand-in for the Maps BitmapDescriptorFactory. */
package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps BitmapDescriptorFactory: makes the image of a marker.
 */
public final class BitmapDescriptorFactory {

    /** The image of the given drawable resource. */
    public static BitmapDescriptor fromResource(int resourceId) {
        // No Maps initialization is needed here; the real factory throws until it is done.
        return new BitmapDescriptor(resourceId);
    }
}
