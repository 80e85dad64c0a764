/** Stand-in for iText 5's Font. */
package d.h.b;

import com.lowagie.text.Font;

/**
 * Stand-in for iText 5's Font under its short name: an OpenPDF Font.
 */
public class n_2 extends Font {

    public n_2(Font font) {
        super(font);
    }
}
