/** Stand-in for the Maps PolylineOptions. */
package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps PolylineOptions: the colour, width, z-index, start and end caps and joint
 * type of a line to add.
 */
public final class PolylineOptions {

    public int color = 0xff000000;
    public float width = 10.0f;
    public float zIndex;
    public Cap startCap;
    public Cap endCap;
    public int jointType;

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions startCap(Cap startCap) {
        if (startCap == null) {
            throw new NullPointerException("startCap must not be null");
        }
        this.startCap = startCap;
        return this;
    }

    public PolylineOptions endCap(Cap endCap) {
        if (endCap == null) {
            throw new NullPointerException("endCap must not be null");
        }
        this.endCap = endCap;
        return this;
    }

    public PolylineOptions jointType(int jointType) {
        this.jointType = jointType;
        return this;
    }
}
