/** Stand-in for the Maps UiSettings. */
package d.g.a.b.h;

/**
 * Stand-in for the Maps UiSettings under its short name: the map's on-screen controls, each on or
 * off.
 */
public final class g {

    public boolean zoomControlsEnabled = true;
    public boolean compassEnabled = true;
    public boolean myLocationButtonEnabled = true;
    public boolean mapToolbarEnabled = true;

    public void a(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void b(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void c(boolean enabled) {
        compassEnabled = enabled;
    }

    public void d(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
