/** Stand-in for the statics the shrinker merged into g.t.z. */
package g.t;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the statics the shrinker merged into g.t.z: a(obj, message) =
 * Preconditions.checkNotNull, a(latLng) = CameraUpdateFactory.newLatLng.
 */
public class z {

    /** Throws NullPointerException with the message when obj is null, else returns it. */
    public static <T> T a(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    /** A camera move to the given point. */
    public static d.g.a.b.h.a a(LatLng latLng) {
        return new d.g.a.b.h.a(latLng);
    }
}
