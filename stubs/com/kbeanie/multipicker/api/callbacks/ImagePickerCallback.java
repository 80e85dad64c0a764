/** Stand-in for kbeanie multipicker's com.kbeanie.multipicker.api.callbacks.ImagePickerCallback. */
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

/**
 * Receives the images a picker delivers, or its error. Both do nothing unless overridden.
 */
public interface ImagePickerCallback {

    /**
     * Abstract in the library, not defaults.
     */
    default void onImagesChosen(List<ChosenImage> images) {
    }

    default void onError(String message) {
    }
}
