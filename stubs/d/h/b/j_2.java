/** Stand-in for iText 5's Document. */
package d.h.b;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;

/**
 * Stand-in for iText 5's Document under its short name: an OpenPDF Document; a() = open, a(image) =
 * add, e() = top, i the page size, j the left margin.
 */
public class j_2 extends Document {

    public final j0 i;
    public final float j;

    public j_2(j0 pageSize, float marginLeft, float marginRight, float marginTop, float marginBottom) {
        super(pageSize, marginLeft, marginRight, marginTop, marginBottom);
        this.i = pageSize;
        this.j = marginLeft;
    }

    public void a() {
        open();
    }

    public float e() {
        return top();
    }

    /** Adds the image with its alignment. */
    public boolean a(r image) throws k_2 {
        image.image.setAlignment(image.C);
        try {
            return add(image.image);
        } catch (DocumentException e) {
            throw new k_2(e);
        }
    }
}
