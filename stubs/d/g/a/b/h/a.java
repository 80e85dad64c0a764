/** Stand-in for the Maps CameraUpdate. */
package d.g.a.b.h;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Maps CameraUpdate under its short name: a move of the camera to a target.
 */
public final class a {

    public final LatLng target;

    public a(LatLng target) {
        this.target = target;
    }
}
