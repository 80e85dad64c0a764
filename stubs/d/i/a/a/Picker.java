/** Stand-in for kbeanie multipicker's com.kbeanie.multipicker.api.Picker: request codes and what the camera and gallery pickers share. */
package d.i.a.a;

import android.app.Activity;
import android.content.Intent;

import d.i.a.a.e.ChosenImage;

import java.util.Collections;

/**
 * Base of the pickers: {@link #p} = the callback, {@link #j} = the output path,
 * {@link #a(Intent)} = submit(data).
 */
public abstract class Picker {

    /** Request code of the camera picker. */
    public static final int PICK_IMAGE_CAMERA = 4222;
    /** Request code of the gallery picker. */
    public static final int PICK_IMAGE_DEVICE = 3111;

    public final Activity activity;
    /** The callback told of the chosen image. */
    public d.i.a.a.c.a p;
    /** The file the image is (or was) written to. */
    public String j;

    protected Picker(Activity activity) {
        this.activity = activity;
    }

    /** submit(data): resolves the chosen image from the activity result and hands it to the callback. */
    public void a(Intent data) {
        String path;
        try {
            path = resolve(data);
        } catch (Exception e) {
            if (p != null) {
                p.onError(e.getMessage());
            }
            return;
        }
        if (p == null) {
            return;
        }
        if (path == null) {
            p.onError("No image was chosen");
        } else {
            p.onImagesChosen(Collections.singletonList(new ChosenImage(path)));
        }
    }

    /** The local path of the chosen image, or null. */
    protected abstract String resolve(Intent data) throws Exception;
}
