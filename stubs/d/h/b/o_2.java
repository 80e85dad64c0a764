/** Stand-in for iText 5's FontFactory under its short name, over OpenPDF's FontFactory. */
package d.h.b;

import com.lowagie.text.FontFactory;

/**
 * Stand-in for iText 5's FontFactory under its short name, over OpenPDF's FontFactory.
 */
public class o_2 {

    /** getFont(name, size, style, color); style 0 normal, 1 bold. */
    public static n_2 a(String fontName, float size, int style, e_2 color) {
        return new n_2(FontFactory.getFont(fontName, size, style, color));
    }
}
