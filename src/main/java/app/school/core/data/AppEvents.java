package app.school.core.data;

import android.util.Log;

/**
 * Hooks the dashboard calls at its milestones; each is written to the log under "AppEvents".
 */
public class AppEvents {

    /**
     * One tag for all hooks, so the milestones can be filtered together in the log.
     */
    public static final String TAG = "AppEvents";

    /** The dashboard has been laid out with the stored menus. */
    public static void onDashboardShown() {
        Log.d(TAG, "dashboard shown");
    }

    /** A reload of the dashboard data, or a screen that needs fresh data, was started. */
    public static void onRefreshRequested() {
        Log.d(TAG, "refresh requested");
    }

    /** The class map has been fetched and stored. */
    public static void onClassesLoaded() {
        Log.d(TAG, "classes loaded");
    }
}
