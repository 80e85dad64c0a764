/** Stand-in for the Maps Cap. */
package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps Cap: how a line ends.
 */
public class Cap {
}
