/** Stand-in for the Maps OnMapReadyCallback. */
package com.google.android.gms.maps;

/**
 * Stand-in for the Maps OnMapReadyCallback: told when the map is ready to use.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
