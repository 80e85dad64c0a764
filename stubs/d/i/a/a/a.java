/** Stand-in for kbeanie multipicker's CameraImagePicker under its short name d.i.a.a.a. */
package d.i.a.a;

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
 * Takes a photo with the camera app into a new file; {@link #d()} = pickImage().
 */
public class a extends Picker {

    public a(Activity activity) {
        super(activity);
    }

    /**
     * Opens the camera (result code {@link #PICK_IMAGE_CAMERA}) writing to a new file in the app's
     * pictures folder, and returns that file's path.
     */
    public String d() {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        j = new File(dir, name).getAbsolutePath();
        Uri output = Uri.fromFile(new File(j));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Given as clip data too, as the platform would, with permission for the camera to write.
        intent.setClipData(ClipData.newRawUri("", output));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, PICK_IMAGE_CAMERA);
        return j;
    }

    /** The photo is in the output file, if the camera wrote it. */
    @Override
    protected String resolve(Intent data) {
        return j != null && new File(j).isFile() ? j : null;
    }
}
