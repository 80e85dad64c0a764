/** Stand-in for iText 5's ColumnText. */
package d.h.b.y0;

import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;

import d.h.b.h0;

/**
 * Stand-in for iText 5's ColumnText under its short name: a(...) = showTextAligned over OpenPDF.
 */
public class k_2 {

    /** Draws the paragraph's text as one line at (x, y) on the canvas. */
    public static void a(PdfContentByte canvas, int alignment, h0 phrase, float x, float y, float rotation) {
        phrase.setAlignment(phrase.k);
        ColumnText.showTextAligned(canvas, alignment, phrase, x, y, rotation);
    }
}
