/** Stand-in for the Maps RoundCap. */
package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps RoundCap: a rounded line end.
 */
public final class RoundCap extends Cap {
}
