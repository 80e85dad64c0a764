package d.g.a.c.g0;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.fennevan.schoolgoa.Activities.MainActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import app.animation.AnimationConfig;
import app.animation.AnimationListener;
import app.dialog.PermissionDialogCallback;
import app.util.AppUtils;

import java.io.IOException;
import java.util.Date;

/**
 * The app's helpers under their short names; each hands on to {@link AppUtils}.
 */
public class l_2 {

    /** {@link AppUtils#showProgress}. */
    public static void a(Context context, String message) {
        AppUtils.showProgress(context, message);
    }

    /** {@link AppUtils#hideProgress}. */
    public static void a() {
        AppUtils.hideProgress();
    }

    /**
     * {@link AppUtils#openUrl}. It takes the dashboard, its only caller, so that a(Context, String)
     * called from any other activity shows progress.
     */
    public static void a(MainActivity activity, String url) {
        AppUtils.openUrl(activity, url);
    }

    /** {@link AppUtils#showAlertDialog(Context, String, int, int, DialogInterface.OnClickListener, int, DialogInterface.OnClickListener)}. */
    public static AlertDialog a(Context context, String message, int titleRes, int positiveRes,
                                DialogInterface.OnClickListener onPositive, int negativeRes,
                                DialogInterface.OnClickListener onNegative) {
        return AppUtils.showAlertDialog(context, message, titleRes, positiveRes, onPositive, negativeRes, onNegative);
    }

    /** {@link AppUtils#buildAlertDialog}. */
    public static AlertDialog b(Context context, String message, int titleRes, int positiveRes,
                                DialogInterface.OnClickListener onPositive, int negativeRes,
                                DialogInterface.OnClickListener onNegative) {
        return AppUtils.buildAlertDialog(context, message, titleRes, positiveRes, onPositive, negativeRes, onNegative);
    }

    /** {@link AppUtils#showAlertDialog(Context, String, int, int, int, DialogInterface.OnDismissListener)}. */
    public static AlertDialog a(Context context, String message, int titleRes, int positiveRes, int negativeRes,
                                DialogInterface.OnDismissListener onDismiss) {
        return AppUtils.showAlertDialog(context, message, titleRes, positiveRes, negativeRes, onDismiss);
    }

    /** {@link AppUtils#showConfirmDialog}. */
    public static AlertDialog a(Activity activity, String message, PermissionDialogCallback callback) {
        return AppUtils.showConfirmDialog(activity, message, callback);
    }

    /** {@link AppUtils#openFile(String, Activity, String)}. */
    public static void a(String pathOrUrl, Activity activity, String chooserTitle) {
        AppUtils.openFile(pathOrUrl, activity, chooserTitle);
    }

    /** {@link AppUtils#formatDate}. */
    public static String a(Date date, String pattern) {
        return AppUtils.formatDate(date, pattern);
    }

    /** {@link AppUtils#parseDate}. */
    public static Date a(String text, String pattern) {
        return AppUtils.parseDate(text, pattern);
    }

    /** {@link AppUtils#toServerDate}. */
    public static String a(String shownDate) {
        return AppUtils.toServerDate(shownDate);
    }

    /** {@link AppUtils#convertDate} into DATE_FORMAT. */
    public static String b(String serverDate) {
        return AppUtils.convertDate(serverDate, app.callback2.AppConstants.DATE_FORMAT);
    }

    /** {@link AppUtils#isEmpty}. */
    public static boolean e(String text) {
        return AppUtils.isEmpty(text);
    }

    /** {@link AppUtils#rotateBitmap}. */
    public static Bitmap a(Bitmap bitmap, Uri imageUri) throws IOException {
        return AppUtils.rotateBitmap(bitmap, imageUri);
    }

    /** {@link AppUtils#loadImage(ImageView, float, Context, String, RequestListener, Drawable)}. */
    public static void a(ImageView view, float sizeMultiplier, Context context, String url,
                         RequestListener<Drawable> listener, Drawable errorDrawable) {
        AppUtils.loadImage(view, sizeMultiplier, context, url, listener, errorDrawable);
    }

    /** {@link AppUtils#computeHeading}. */
    public static double a(LatLng from, LatLng to) {
        return AppUtils.computeHeading(from, to);
    }

    /** {@link AppUtils#hav}. */
    public static double a(double x) {
        return AppUtils.hav(x);
    }

    /** {@link AppUtils#moveMarker}. */
    public static void a(AnimationConfig config, LatLng from, LatLng to, Marker marker,
                         AnimationListener listener, ValueAnimator animator) {
        AppUtils.moveMarker(config, from, to, marker, listener, animator);
    }
}
