/** Stand-in for the Maps JointType. */
package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps JointType: how a line's segments are joined.
 */
public final class JointType {
    public static final int ROUND = 2;
}
