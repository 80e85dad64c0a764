/** Stand-in for WordPress Aztec's org.wordpress.aztec.Aztec under its short name p.d.b.a: ties an AztecText to its toolbar. */
package p.d.b;

import org.wordpress.aztec.AztecText;
import org.wordpress.aztec.toolbar.AztecToolbar;

import p.d.b.o0.j_2;

/**
 * An editor and its toolbar; made with {@code a.e.a(editor, toolbar, listener)} (= Aztec.with).
 */
public class a {

    /** Aztec.Companion. */
    public static final Companion e = new Companion();

    public final AztecText visualEditor;
    public final AztecToolbar toolbar;

    public a(AztecText visualEditor, AztecToolbar toolbar, j_2 listener) {
        this.visualEditor = visualEditor;
        this.toolbar = toolbar;
        toolbar.setEditor(visualEditor, listener);
    }

    /** Aztec's companion object. */
    public static class Companion {

        /** Aztec.with(visualEditor, toolbar, toolbarClickListener). */
        public a a(AztecText visualEditor, AztecToolbar toolbar, j_2 listener) {
            return new a(visualEditor, toolbar, listener);
        }
    }
}
