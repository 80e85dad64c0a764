/** Stand-in for the Maps OnMapReadyCallback. */
package d.g.a.b.h;

/**
 * Stand-in for the Maps OnMapReadyCallback under its short name: a(map) = onMapReady.
 */
public interface d_2 {

    void a(b map);
}
