package app.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.StrictMode;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fennevan.mbhsgoa.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import app.animation.AnimationConfig;
import app.animation.AnimationListener;
import app.callback2.AppConstants;
import app.callback2.DownloadCallback;
import app.callback2.DownloadResultHandler;
import app.callback2.DownloadTask;
import app.dialog.PermissionDialogCallback;
import app.model.Attachment;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's helpers: progress and alert dialogs, links and files, downloads, images, dates and
 * fields.
 */
public class AppUtils {

    /** The one progress dialog on screen; {@link DownloadTask} drives it during a download. */
    public static ProgressDialog progressDialog;

    /** Shows a blocking spinner with the message (none when null), replacing any shown one. */
    public static void showProgress(Context context, String message) {
        // Dismisses any earlier dialog first, so the static field tracks only the one on screen.
        hideProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        // Not cancelable: only hideProgress() closes it.
        progressDialog.setCancelable(false);
        if (message != null) {
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    /** Dismisses the progress dialog if one is showing. */
    public static void hideProgress() {
        // Does nothing when no dialog exists or it is already closed; the field keeps pointing at
        // the last dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Same as {@link #hideProgress()}. */
    public static void hideProgressDialog() {
        hideProgress();
    }

    /**
     * Builds, without showing, a dialog with a title, the message, a positive button and, unless
     * negativeRes is -1, a negative one.
     */
    public static AlertDialog buildAlertDialog(Context context, String message, int titleRes, int positiveRes,
                                               DialogInterface.OnClickListener onPositive, int negativeRes,
                                               DialogInterface.OnClickListener onNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(positiveRes, onPositive);
        // -1 means no negative button; any other value is taken as a string resource.
        if (negativeRes != -1) {
            builder.setNegativeButton(negativeRes, onNegative);
        }
        return builder.create();
    }

    /** Shows the dialog that {@link #buildAlertDialog} builds. */
    public static AlertDialog showAlertDialog(Context context, String message, int titleRes, int positiveRes,
                                              DialogInterface.OnClickListener onPositive, int negativeRes,
                                              DialogInterface.OnClickListener onNegative) {
        AlertDialog dialog = buildAlertDialog(context, message, titleRes, positiveRes, onPositive, negativeRes, onNegative);
        dialog.show();
        return dialog;
    }

    /** Shows a message dialog; onDismiss runs however it is closed. */
    public static AlertDialog showAlertDialog(Context context, String message, int titleRes, int positiveRes,
                                              int negativeRes, DialogInterface.OnDismissListener onDismiss) {
        // No click listeners: either button just closes the dialog, which then runs onDismiss.
        AlertDialog dialog = buildAlertDialog(context, message, titleRes, positiveRes, null, negativeRes, null);
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
        return dialog;
    }

    /** Shows an OK/cancel dialog whose buttons call the callback. */
    public static AlertDialog showConfirmDialog(Activity activity, String message, final PermissionDialogCallback callback) {
        // Both buttons report to the callback; closing the dialog any other way, such as with
        // back, calls neither.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (d, which) -> callback.onPositiveClick())
                .setNegativeButton(R.string.cancel, (d, which) -> callback.onNegativeClick())
                .create();
        dialog.show();
        return dialog;
    }

    /** Opens the link in the browser; a link without a scheme is taken as http. */
    public static void openUrl(Activity activity, String url) {
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The link as a short lower-case label: host without "www." and path, e.g. "facebook.com/school". */
    public static String normalizeUrl(String url) throws URISyntaxException {
        String text = url.trim();
        // A scheme is added so URI reads the host; without one, "example.com/x" would parse as a
        // path with no host.
        URI uri = new URI(text.contains("://") ? text : "http://" + text);
        // Text with no host throws, carrying the original text.
        if (uri.getHost() == null) {
            throw new URISyntaxException(url, "No host");
        }
        String host = uri.getHost().toLowerCase(Locale.ENGLISH);
        if (host.startsWith("www.")) {
            host = host.substring(4);
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        // Drops every trailing slash: "/a//" becomes "/a".
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return host + path.toLowerCase(Locale.ENGLISH);
    }

    /** Opens a web link in the browser, or a downloaded file's path in the app chosen for it. */
    public static void openFile(String pathOrUrl, Activity activity, String chooserTitle) {
        // Only http and https links go to the chooser as links; anything else is taken as a local
        // file path.
        if (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
            activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(pathOrUrl)), chooserTitle));
        } else {
            openFile(new File(pathOrUrl), activity, chooserTitle);
        }
    }

    /**
     * Opens the file in an app chosen for its type (from the extension). The file goes by file://
     * Uri, with the VM policy relaxed for it as AddHomeWorkActivity does.
     */
    public static void openFile(File file, Activity activity, String chooserTitle) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        String name = file.getName();
        // The text after the last dot, lower-cased: "Report.PDF" gives "pdf"; a name without a dot
        // gives "".
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ENGLISH) : "";
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            mimeType = "pdf".equals(extension) ? "application/pdf" : "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    /**
     * Downloads the attachment with a progress bar and hands the saved path to the callback. The
     * file is fetched from the attachment's URL, or from its id when it has none (a result's
     * attachment id is its file's URL); that URL is recorded on the attachment. The file is named
     * after the attachment's file name, else its type and id, else the URL's last part, and ends in
     * ".extension".
     */
    public static void downloadAttachment(Activity activity, Attachment attachment, DownloadCallback callback, String extension) {
        // Written back, so the attachment carries the URL actually fetched, even when it came from
        // the id.
        String url = !TextUtils.isEmpty(attachment.getUrl()) ? attachment.getUrl() : attachment.getId();
        attachment.setUrl(url);
        String fileName;
        if (!TextUtils.isEmpty(attachment.getFileName())) {
            fileName = attachment.getFileName();
        } else if (!TextUtils.isEmpty(attachment.getId())) {
            // For example, type "result" and id "42" give "result_42", before the extension is
            // added.
            fileName = attachment.getType() + "_" + attachment.getId();
        } else {
            fileName = Uri.parse(url).getLastPathSegment();
        }
        // Compared lower-cased: with extension "pdf", "Sheet.PDF" keeps its name and "sheet"
        // becomes "sheet.pdf".
        if (!fileName.toLowerCase(Locale.ENGLISH).endsWith("." + extension)) {
            fileName = fileName + "." + extension;
        }

        // Replaces any dialog with a horizontal bar that is not shown here; DownloadTask drives it
        // through the static field.
        hideProgress();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        new DownloadTask(activity, new DownloadResultHandler(attachment, callback, activity), fileName).execute(url);
    }

    /** Same as {@link #downloadAttachment}. */
    public static void downloadFile(Activity activity, Attachment attachment, DownloadCallback callback, String extension) {
        downloadAttachment(activity, attachment, callback, extension);
    }

    /** Loads the image at the URL or path into the view, decoded at sizeMultiplier of full size. */
    public static void loadImage(ImageView view, float sizeMultiplier, Context context, String url,
                                 RequestListener<Drawable> listener) {
        loadImage(view, sizeMultiplier, context, url, listener, null);
    }

    /**
     * Loads the image into the view as above; when the load fails and the listener leaves it,
     * the view shows errorDrawable (nothing when null).
     */
    public static void loadImage(final ImageView view, float sizeMultiplier, Context context, String url,
                                 final RequestListener<Drawable> listener, final Drawable errorDrawable) {
        Glide.with(context).load(url).thumbnail(sizeMultiplier).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // The caller's listener goes first; if it handles the failure, the view is left to
                // it.
                if (listener != null && listener.onLoadFailed(e, model, target, isFirstResource)) {
                    return true;
                }
                // A null errorDrawable clears the view.
                view.setImageDrawable(errorDrawable);
                // Always reports the failure as handled, so Glide does no error handling of its
                // own on the target.
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Without a listener this returns false, so Glide puts the image into the view.
                return listener != null && listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
            }
        }).into(view);
    }

    /** The text as a date in the pattern, or null when it is not one. */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // A new formatter on each call, as SimpleDateFormat is not thread-safe; the English
            // locale keeps month names fixed. parse() ignores text after the part the pattern
            // matches.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The date written in the pattern. */
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /** A server date rewritten in the pattern; text that is not a server date comes back as it is. */
    public static String convertDate(String serverDate, String pattern) {
        Date date = parseDate(serverDate, AppConstants.SERVER_DATE_FORMAT);
        // Null or unparseable input comes back unchanged, so a caller may get null or the raw
        // text.
        return date == null ? serverDate : formatDate(date, pattern);
    }

    /**
     * A date as a screen shows it (in DISPLAY_DATE_FORMAT or DATE_FORMAT) rewritten as the server
     * takes it; other text comes back as it is.
     */
    public static String toServerDate(String shownDate) {
        // DISPLAY_DATE_FORMAT is tried first and DATE_FORMAT only when it fails; text matching
        // neither comes back unchanged.
        Date date = parseDate(shownDate, AppConstants.DISPLAY_DATE_FORMAT);
        if (date == null) {
            date = parseDate(shownDate, AppConstants.DATE_FORMAT);
        }
        return date == null ? shownDate : formatDate(date, AppConstants.SERVER_DATE_FORMAT);
    }

    /** Whether the text is null or empty. */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The field's text without surrounding spaces. */
    public static String getText(EditText field) {
        // Trimmed, so a field holding only spaces reads as empty.
        return field.getText().toString().trim();
    }

    /** Whether the field holds text; if not, marks it with the invalid-input error and focuses it. */
    public static boolean validate(EditText field) {
        // Spaces alone fail, since the text is trimmed first.
        if (TextUtils.isEmpty(getText(field))) {
            field.setError(field.getContext().getString(R.string.invalid_input));
            field.requestFocus();
            return false;
        }
        // Clears an earlier error once the field is filled.
        field.setError(null);
        return true;
    }

    /** The clockwise rotation in degrees that the image file's EXIF data records (0 if none). */
    public static int getRotation(Uri imageUri) {
        try {
            return exifRotation(imageUri);
        } catch (IOException e) {
            // A file that cannot be read counts as upright.
            return 0;
        }
    }

    /** The bitmap turned upright by the rotation that the EXIF data of its file records. */
    public static Bitmap rotateBitmap(Bitmap bitmap, Uri imageUri) throws IOException {
        int degrees = exifRotation(imageUri);
        if (degrees == 0) {
            // An upright image comes back as the same bitmap, not a copy; otherwise a new rotated
            // bitmap is made and the original is left as it is.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Throws on an unreadable file, so each caller chooses: rotateBitmap passes the exception on,
     * getRotation treats it as 0.
     */
    static int exifRotation(Uri imageUri) throws IOException {
        // Uses the Uri's path as a file path; a file that cannot be opened throws IOException.
        ExifInterface exif = new ExifInterface(imageUri.getPath());
        // Mirrored, transposed and unknown orientations fall to the default and count as 0.
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /** The compass heading in degrees (-180 to 180) from one point to another. */
    public static double computeHeading(LatLng from, LatLng to) {
        double fromLat = Math.toRadians(from.latitude);
        double toLat = Math.toRadians(to.latitude);
        double deltaLng = Math.toRadians(to.longitude) - Math.toRadians(from.longitude);
        // Initial bearing from north, clockwise positive: due east gives 90, due west -90, and due
        // south 180, which is folded to -180 below.
        double heading = Math.toDegrees(Math.atan2(Math.sin(deltaLng) * Math.cos(toLat),
                Math.cos(fromLat) * Math.sin(toLat) - Math.sin(fromLat) * Math.cos(toLat) * Math.cos(deltaLng)));
        // atan2 already gives -180 to 180; this folds exactly 180 to -180, so the result lies in
        // [-180, 180).
        return heading >= 180 ? heading - 360 : (heading < -180 ? heading + 360 : heading);
    }

    /** Haversine of an angle in radians: sin²(x/2). */
    public static double hav(double x) {
        // For example, hav(0) = 0 and hav(π) = 1.
        double sinHalf = Math.sin(x * 0.5);
        return sinHalf * sinHalf;
    }

    /**
     * One frame of a marker's move: puts it at the point that the animator's fraction reaches
     * between from and to. The listener hears the move's end from the animator itself.
     */
    public static void moveMarker(AnimationConfig config, LatLng from, LatLng to, Marker marker,
                                  AnimationListener listener, ValueAnimator animator) {
        // Called on every animator frame; the fraction comes from the animator, so the marker's
        // place follows its timing.
        marker.setPosition(config.interpolate(animator.getAnimatedFraction(), from, to));
    }
}
