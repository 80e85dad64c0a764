/** Stand-in for kbeanie multipicker's com.kbeanie.multipicker.api.entity.ChosenImage: an image the user took or picked. */
package com.kbeanie.multipicker.api.entity;

/**
 * A chosen image and the local file that holds it.
 */
public class ChosenImage {

    public final String originalPath;

    public ChosenImage(String originalPath) {
        this.originalPath = originalPath;
    }

    /** The path of the image file on this device. */
    public String getOriginalPath() {
        return originalPath;
    }
}
