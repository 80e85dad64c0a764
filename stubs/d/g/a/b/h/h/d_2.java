/** Stand-in for the Maps Marker. */
package d.g.a.b.h.h;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Maps Marker under its short name: its position, rotation, visibility and icon.
 */
public final class d_2 {

    public LatLng position;
    public float rotation;
    public boolean visible = true;
    public final a icon;

    public d_2(e_2 options) {
        this.position = options.f;
        this.icon = options.i;
    }

    /** setVisible */
    public void a(boolean visible) {
        this.visible = visible;
    }

    /** getPosition */
    public LatLng a() {
        return position;
    }

    /** setPosition */
    public void a(LatLng position) {
        this.position = position;
    }

    /** setRotation */
    public void a(float rotation) {
        this.rotation = rotation;
    }
}
