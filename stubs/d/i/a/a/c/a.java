/** Stand-in for kbeanie multipicker's ImagePickerCallback under its short name d.i.a.a.c.a. */
package d.i.a.a.c;

import d.i.a.a.e.ChosenImage;

import java.util.List;

/**
 * Receives the images a picker delivers, or its error. Both do nothing unless overridden.
 */
public interface a {

    default void onImagesChosen(List<ChosenImage> images) {
    }

    default void onError(String message) {
    }
}
