/*
 * Refills the session's album list from the server, keeping only albums that contain at least one
 * photo. It then clears the activity's own album list and calls loadAlbums. The progress dialog is
 * hidden on both paths. A failure shows a toast and leaves both lists unchanged.
 */
package app.callback;

import android.widget.Toast;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.MediaActivity;

import app.util.AppUtils;
import app.model.Album;
import app.callback2.AppSession;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaCallback implements Callback<ArrayList<Album>> {

    public final MediaActivity activity;

    public MediaCallback(MediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ArrayList<Album>> call, Response<ArrayList<Album>> response) {

        AppUtils.hideProgressDialog();
        if (response.body() != null) {

            // Clearing before adding leaves the session holding only this response's albums. The
            // size check only skips clearing a list that is already empty.
            if (AppSession.getInstance().getAlbums().size() != 0)
                AppSession.getInstance().getAlbums().clear();
            for (int i = 0; i < response.body().size(); i++) {
                if (response.body().get(i).getPhotos().size() != 0)
                    AppSession.getInstance().getAlbums().add(response.body().get(i));
            }

            // The activity's list is emptied before loadAlbums, so loadAlbums starts from an empty
            // list.
            if (activity.albums.size() != 0)
                activity.albums.clear();
            activity.loadAlbums();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<Album>> call, Throwable t) {
        AppUtils.hideProgressDialog();
        Toast.makeText(activity, R.string.unable_to_fetch_data, Toast.LENGTH_SHORT).show();
    }
}
