package app.callback2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fennevan.schoolgoa.Activities.AddHomeWorkActivity;

import app.callback.UploadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Prepares the picked homework images for upload off the main thread: each is scaled down so its
 * longest side is at most maxSide pixels and written as a JPEG of the given quality; the new
 * files' paths then go to the callback on the main thread.
 */
public class ImageUploadTask implements Runnable {
    public final AddHomeWorkActivity activity;
    public final ArrayList<String> imagePaths;
    public final UploadCallback callback;
    public final int maxSide;
    public final int quality;

    public ImageUploadTask(AddHomeWorkActivity activity, ArrayList<String> imagePaths, UploadCallback callback, int maxSide, int quality) {
        this.activity = activity;
        // Copied, so images picked while this runs do not change the list being read.
        this.imagePaths = new ArrayList<>(imagePaths);
        this.callback = callback;
        this.maxSide = maxSide;
        this.quality = quality;
    }

    @Override
    public void run() {
        File folder = new File(activity.getFilesDir(), "homework_uploads");
        // The result is not checked, and it is false when the folder already exists. If the folder
        // cannot be made, opening the target fails with an IOException instead.
        folder.mkdirs();
        ArrayList<String> prepared = new ArrayList<>();
        try {
            // One stamp per batch plus the index gives distinct names within a batch:
            // <stamp>_0.jpg, <stamp>_1.jpg, and so on.
            long stamp = System.currentTimeMillis();
            for (int i = 0; i < imagePaths.size(); i++) {
                File target = new File(folder, stamp + "_" + i + ".jpg");
                prepare(imagePaths.get(i), target);
                prepared.add(target.getAbsolutePath());
            }
        } catch (IOException e) {
            // The callback always runs on the main thread; the message may be null.
            activity.runOnUiThread(() -> callback.onUploadFailed(e.getMessage()));
            return;
        }
        activity.runOnUiThread(() -> callback.onUploadComplete(prepared));
    }

    /** Scales one image down to maxSide (never up) and writes it to target as a JPEG. */
    public final void prepare(String source, File target) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(source);
        // decodeFile returns null for a file that is not a readable image instead of throwing.
        if (bitmap == null) {
            throw new IOException("Unable to read " + source);
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // A maxSide of 0 or less turns scaling off. Example: 4000x3000 with maxSide 1280 gives a
        // scale of 0.32, so the result is 1280x960.
        if (maxSide > 0 && longest > maxSide) {
            float scale = (float) maxSide / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            // quality goes to Bitmap.compress as it is; that call takes 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
