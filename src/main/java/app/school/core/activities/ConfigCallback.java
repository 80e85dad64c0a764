/*
 * Repository callback for the dashboard's badge-count load, reused unchanged by ResumeCallback.
 */
package app.school.core.activities;

import android.util.Log;

import com.fennevan.schoolgoa.Activities.MainActivity;

import app.callback2.Repository;

/**
 * Once the badge counts are stored, redraws both dashboard grids with them.
 */
public class ConfigCallback implements Repository.ActionCallback {
    public final MainActivity activity;

    public ConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        MainActivity.refreshMainGrid(activity);
    }

    @Override
    public void onError(String message) {
        // A failed load is only logged, so the grids keep whatever badges they last showed.
        Log.d("MainActivity", "badge counts not loaded: " + message);
    }
}
