/** Stand-in for iText 5's DocumentException. */
package d.h.b;

import com.lowagie.text.DocumentException;

/**
 * Stand-in for iText 5's DocumentException under its short name: an OpenPDF DocumentException.
 */
public class k_2 extends DocumentException {

    public k_2(Exception cause) {
        super(cause);
    }
}
