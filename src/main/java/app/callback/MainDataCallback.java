/*
 * When the response has a body, that data replaces the stored main data and the session is saved
 * before the dashboard is rebuilt, so the rebuild reads the new values. A null body does nothing,
 * and a failure shows a short toast.
 */
package app.callback;

import android.widget.Toast;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.MainActivity;

import app.callback2.AppSession;
import app.model.MainDataResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the main data from the server in the session and redraws the dashboard with its menu
 * titles.
 */
public class MainDataCallback implements Callback<MainDataResponse> {
    public final MainActivity mainActivity;

    public MainDataCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onResponse(Call<MainDataResponse> call, Response<MainDataResponse> response) {
        // An error response with no body is ignored without a message, and the earlier main data
        // stays in place.
        if (response.body() != null) {
            AppSession session = AppSession.getInstance();
            session.data.setMainData(response.body());
            session.save();
            // buildDashboard is static and takes the activity, so it is called on the class with
            // the stored reference.
            MainActivity.buildDashboard(mainActivity);
        }
    }

    @Override
    public void onFailure(Call<MainDataResponse> call, Throwable t) {
        Toast.makeText(mainActivity, R.string.unable_to_fetch_data, Toast.LENGTH_SHORT).show();
    }
}
