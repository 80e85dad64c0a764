/** Stand-in for the Maps MarkerOptions. */
package d.g.a.b.h.h;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Maps MarkerOptions under its short name: f position, i icon, j/k anchor, l
 * draggable, n flat.
 */
public final class e_2 {

    public LatLng f;
    public a i;
    public float j = 0.5f;
    public float k = 1.0f;
    public boolean l;
    public boolean n;
}
