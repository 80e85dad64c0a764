/** Stand-in for kbeanie multipicker's com.kbeanie.multipicker.api.Picker (request codes) and for what its ImagePickerImpl gives the camera and gallery pickers. */
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.Collections;

/**
 * Base of the pickers: the callback, the output path, and submit(data).
 */
public abstract class Picker {

    /** Request code of the camera picker. */
    public static final int PICK_IMAGE_CAMERA = 4222;
    /** Request code of the gallery picker. */
    public static final int PICK_IMAGE_DEVICE = 3111;

    public final Activity activity;
    /** The callback told of the chosen image. */
    protected ImagePickerCallback callback;
    /** The file the image is (or was) written to. */
    protected String path;

    protected Picker(Activity activity) {
        this.activity = activity;
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    /** Sets the output path again, for a picker rebuilt after its activity was recreated. */
    public void reinitialize(String path) {
        this.path = path;
    }

    /** Resolves the chosen image from the activity result and hands it to the callback. */
    public void submit(Intent data) {
        String chosenPath;
        try {
            chosenPath = resolve(data);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e.getMessage());
            }
            return;
        }
        if (callback == null) {
            return;
        }
        if (chosenPath == null) {
            callback.onError("No image was chosen");
        } else {
            callback.onImagesChosen(Collections.singletonList(new ChosenImage(chosenPath)));
        }
    }

    /** The local path of the chosen image, or null. */
    protected abstract String resolve(Intent data) throws Exception;
}
