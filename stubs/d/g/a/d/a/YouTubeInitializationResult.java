/** Stand-in for com.google.android.youtube.player.YouTubeInitializationResult. */
package d.g.a.d.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Stand-in for com.google.android.youtube.player.YouTubeInitializationResult under its short name:
 * why a player could not be initialized; a(activity, requestCode) = getErrorDialog.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    INTERNAL_ERROR;

    /** A dialog telling the user the player could not start. */
    public Dialog a(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("YouTube player unavailable (" + name() + ")")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
