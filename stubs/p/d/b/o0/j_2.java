/** Stand-in for WordPress Aztec's IAztecToolbarClickListener under its short name p.d.b.o0.j_2. */
package p.d.b.o0;

/**
 * Told when the toolbar's media button is pressed; true means the listener handled it.
 */
public interface j_2 {

    boolean a();
}
