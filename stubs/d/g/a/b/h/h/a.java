/** Stand-in for the Maps BitmapDescriptor. */
package d.g.a.b.h.h;

import d.g.a.b.e.b;

/**
 * Stand-in for the Maps BitmapDescriptor under its short name: holds the wrapped image (a drawable
 * resource id for BitmapDescriptorFactory.fromResource).
 */
public final class a {

    public final b a;

    public a(b wrapper) {
        this.a = wrapper;
    }
}
