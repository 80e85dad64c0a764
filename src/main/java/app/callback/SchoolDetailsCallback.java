/*
 * Stores fetched school details. A non-null reply becomes the activity's schoolDetails and is
 * written to the session and saved, and then the activity repopulates its views. A null body
 * changes nothing, and a network failure only shows a toast.
 */
package app.callback;

import android.widget.Toast;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.SchoolDetailsActivity;

import app.model.MainDataResponse;
import app.callback2.AppSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolDetailsCallback implements Callback<MainDataResponse> {
    private final SchoolDetailsActivity activity;

    public SchoolDetailsCallback(SchoolDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MainDataResponse> call, Response<MainDataResponse> response) {
        MainDataResponse mainDataResponse = response.body();
        if (mainDataResponse != null) {
            activity.schoolDetails = mainDataResponse;
            AppSession session = AppSession.getInstance();
            session.data.setSchoolDetails(activity.schoolDetails);
            session.save();
            // populateDetails runs last, after both the activity field and the session already
            // hold the new reply.
            activity.populateDetails();
        }
    }

    @Override
    public void onFailure(Call<MainDataResponse> call, Throwable t) {
        Toast.makeText(activity, R.string.unable_to_fetch_data, Toast.LENGTH_SHORT).show();
    }
}
