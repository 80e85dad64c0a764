/** Stand-in for iText 5's PdfWriter under its short name, holding an OpenPDF PdfWriter. */
package d.h.b.y0;

import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.io.OutputStream;

import d.h.b.j_2;

/**
 * Stand-in for iText 5's PdfWriter under its short name, holding an OpenPDF PdfWriter: a(document,
 * stream) = getInstance, h() = getDirectContent.
 */
public class c3 {

    public final PdfWriter writer;

    c3(PdfWriter writer) {
        this.writer = writer;
    }

    public static c3 a(j_2 document, OutputStream stream) {
        return new c3(PdfWriter.getInstance(document, stream));
    }

    public PdfContentByte h() {
        return writer.getDirectContent();
    }
}
