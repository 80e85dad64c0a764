/** Stand-in for kbeanie multipicker's com.kbeanie.multipicker.api.CameraImagePicker. */
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a photo with the camera app into a new file.
 */
public class CameraImagePicker extends Picker {

    public CameraImagePicker(Activity activity) {
        super(activity);
    }

    /**
     * Opens the camera (result code {@link #PICK_IMAGE_CAMERA}) writing to a new file in the app's
     * pictures folder, and returns that file's path.
     */
    public String pickImage() {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        path = new File(dir, name).getAbsolutePath();
        Uri output = Uri.fromFile(new File(path));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Given as clip data too, as the platform would, with permission for the camera to write.
        intent.setClipData(ClipData.newRawUri("", output));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, PICK_IMAGE_CAMERA);
        return path;
    }

    /** The photo is in the output file, if the camera wrote it. */
    @Override
    protected String resolve(Intent data) {
        return path != null && new File(path).isFile() ? path : null;
    }
}
