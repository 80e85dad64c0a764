package app.model;

/**
 * How homework images are prepared for upload: the JPEG quality they are compressed with and the
 * longest side they are scaled down to.
 */
public class UploadSettings {

    /** JPEG quality of an uploaded image, 0 to 100. */
    public int quality;
    /** Longest side of an uploaded image, in pixels. */
    public int maxSide;

    /**
     * Both values are stored as given; neither range is checked here.
     */
    public UploadSettings(int quality, int maxSide) {
        this.quality = quality;
        this.maxSide = maxSide;
    }
}
