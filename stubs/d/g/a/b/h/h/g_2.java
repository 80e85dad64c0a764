/** Stand-in for the Maps Polyline. */
package d.g.a.b.h.h;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Maps Polyline under its short name: its points and colour.
 */
public final class g_2 {

    public final List<LatLng> points = new ArrayList<>();
    public int color;
    public final h_2 options;

    public g_2(h_2 options) {
        this.options = options;
        this.color = options.h;
    }

    /** getPoints: a copy of the points. */
    public List<LatLng> a() {
        return new ArrayList<>(points);
    }

    /** setPoints */
    public void a(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
    }

    /** setColor */
    public void a(int color) {
        this.color = color;
    }
}
