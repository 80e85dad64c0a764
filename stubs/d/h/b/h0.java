/** Stand-in for iText 5's Paragraph. */
package d.h.b;

import com.lowagie.text.Paragraph;

/**
 * Stand-in for iText 5's Paragraph under its short name: an OpenPDF Paragraph; k is its alignment
 * (0 left), applied when it is drawn.
 */
public class h0 extends Paragraph {

    public int k;

    public h0(String text, n_2 font) {
        super(text, font);
    }
}
