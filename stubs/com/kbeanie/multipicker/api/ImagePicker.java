/** Stand-in for kbeanie multipicker's com.kbeanie.multipicker.api.ImagePicker. */
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the device.
 */
public class ImagePicker extends Picker {

    public ImagePicker(Activity activity) {
        super(activity);
    }

    /** Opens the system picker for images (result code {@link #PICK_IMAGE_DEVICE}). */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, PICK_IMAGE_DEVICE);
    }

    /**
     * A file Uri gives its path; any other Uri is copied into a file in the app's cache, whose
     * path is returned.
     */
    @Override
    protected String resolve(Intent data) throws Exception {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String type = activity.getContentResolver().getType(uri);
        String extension = type != null && type.startsWith("image/") ? type.substring(6) : "jpg";
        File out = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + "." + extension);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        }
        return out.getAbsolutePath();
    }
}
