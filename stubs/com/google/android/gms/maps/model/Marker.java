/** Stand-in for the Maps Marker. */
package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps Marker: its position, rotation, visibility and icon.
 */
public final class Marker {

    public LatLng position;
    public float rotation;
    public boolean visible = true;
    public final BitmapDescriptor icon;

    /**
     * Only position and icon are taken from the options; the real marker also keeps anchor,
     * draggable and flat.
     */
    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
