/** Stand-in for the statics the shrinker merged into g.t.z. */
package g.t;

import com.google.android.gms.maps.model.LatLng;

import d.g.a.b.g.e.f_2;
import d.g.a.b.g.e.h_2;

/**
 * Stand-in for the statics the shrinker merged into g.t.z: m = BitmapDescriptorFactory's delegate,
 * a(obj, message) = Preconditions.checkNotNull, a(latLng) = CameraUpdateFactory.newLatLng.
 */
public class z {

    public static f_2 m = new h_2(new h_2.Service());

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
