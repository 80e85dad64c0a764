/** Stand-in for WordPress Aztec's org.wordpress.aztec.toolbar.IAztecToolbarClickListener. */
package org.wordpress.aztec.toolbar;

/**
 * Told when the toolbar's media button is pressed; true means the listener handled it.
 */
public interface IAztecToolbarClickListener {

    /**
     * The real interface has more callbacks, such as format, heading, list and HTML, but only this
     * one is here.
     */
    boolean onToolbarMediaButtonClicked();
}
