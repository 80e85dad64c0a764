package app.school.core.activities;

import android.util.Log;

import com.fennevan.schoolgoa.Activities.MainActivity;

import app.callback2.Repository;

/**
 * Once the notification counts fetched on resume are stored, redraws both dashboard grids with
 * the new badges.
 */
public class ResumeCallback implements Repository.ActionCallback {
    public final MainActivity activity;

    public ResumeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        MainActivity.refreshMainGrid(activity);
    }

    @Override
    public void onError(String message) {
        Log.d("MainActivity", "notification counts not loaded: " + message);
    }
}
