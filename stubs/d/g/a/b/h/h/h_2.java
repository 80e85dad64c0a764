/** Stand-in for the Maps PolylineOptions. */
package d.g.a.b.h.h;

/**
 * Stand-in for the Maps PolylineOptions under its short name: h colour, g_4 width, i z-index, m/n
 * start and end caps, o joint type.
 */
public final class h_2 {

    public int h = 0xff000000;
    public float g_4 = 10.0f;
    public float i;
    public j_2 m;
    public j_2 n;
    public int o;
}
