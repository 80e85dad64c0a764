/** Stand-in for com.google.android.youtube.player.YouTubeInitializationResult. */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Stand-in for com.google.android.youtube.player.YouTubeInitializationResult: why a player could
 * not be initialized.
 */
public enum YouTubeInitializationResult {
    /**
     * The library's enum has more results than these three.
     */
    SUCCESS,
    SERVICE_MISSING,
    INTERNAL_ERROR;

    /** A dialog telling the user the player could not start. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("YouTube player unavailable (" + name() + ")")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
