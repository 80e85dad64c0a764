/** Stand-in for the Maps RoundCap. */
package d.g.a.b.h.h;

/**
 * Stand-in for the Maps RoundCap under its short name: a rounded line end.
 */
public final class j_2 {
}
