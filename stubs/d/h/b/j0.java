/** Stand-in for iText 5's Rectangle. */
package d.h.b;

import com.lowagie.text.Rectangle;

/**
 * Stand-in for iText 5's Rectangle under a short name: an OpenPDF Rectangle; p() = getHeight,
 * r() = getWidth.
 */
public class j0 extends Rectangle {

    public j0(Rectangle rectangle) {
        super(rectangle);
    }

    public float p() {
        return getHeight();
    }

    public float r() {
        return getWidth();
    }
}
