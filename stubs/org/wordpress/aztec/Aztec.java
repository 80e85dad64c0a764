/** Stand-in for WordPress Aztec's org.wordpress.aztec.Aztec: ties an AztecText to its toolbar. */
package org.wordpress.aztec;

import org.wordpress.aztec.toolbar.AztecToolbar;
import org.wordpress.aztec.toolbar.IAztecToolbarClickListener;

/**
 * An editor and its toolbar; made with {@code Aztec.Factory.with(editor, toolbar, listener)}.
 */
public class Aztec {

    /** Aztec's companion object. */
    public static final Factory Factory = new Factory();

    public final AztecText visualEditor;
    public final AztecToolbar toolbar;

    public Aztec(AztecText visualEditor, AztecToolbar toolbar, IAztecToolbarClickListener toolbarClickListener) {
        this.visualEditor = visualEditor;
        this.toolbar = toolbar;
        toolbar.setEditor(visualEditor, toolbarClickListener);
    }

    /** Aztec's companion object. */
    public static class Factory {

        public Aztec with(AztecText visualEditor, AztecToolbar toolbar, IAztecToolbarClickListener toolbarClickListener) {
            return new Aztec(visualEditor, toolbar, toolbarClickListener);
        }
    }
}
