/** Stand-in for iText 5's Image under its short name, holding an OpenPDF Image. */
package d.h.b;

import com.lowagie.text.Image;

import java.io.IOException;

/**
 * Stand-in for iText 5's Image under its short name, holding an OpenPDF Image: C alignment (1
 * middle), H and G the plain height and width; r()/p() width/height, i(radians) setRotation,
 * b(w, h) scaleToFit.
 */
public class r {

    public final Image image;
    public int C;
    public float H;
    public float G;

    public r(Image image) {
        this.image = image;
        this.C = image.getAlignment();
        this.H = image.getPlainHeight();
        this.G = image.getPlainWidth();
    }

    /** getInstance: reads the image file. */
    public static r a(String filename) throws IOException {
        return new r(Image.getInstance(filename));
    }

    public float r() {
        return image.getWidth();
    }

    public float p() {
        return image.getHeight();
    }

    public void i(float radians) {
        image.setRotation(radians);
    }

    public void b(float width, float height) {
        image.scaleToFit(width, height);
    }
}
