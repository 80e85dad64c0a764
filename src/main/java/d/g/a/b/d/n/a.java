package d.g.a.b.d.n;

/**
 * How homework images are prepared for upload: the JPEG quality they are compressed with and the
 * longest side they are scaled down to.
 */
public class a {

    /** JPEG quality of an uploaded image, 0 to 100. */
    public int a;
    /** Longest side of an uploaded image, in pixels. */
    public int b;

    public a(int quality, int maxSide) {
        this.a = quality;
        this.b = maxSide;
    }
}
