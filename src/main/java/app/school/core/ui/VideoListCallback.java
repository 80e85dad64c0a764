package app.school.core.ui;

import android.widget.Toast;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.VideosActivity;

import app.callback2.AppSession;
import app.model.Video;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows videos on the videos screen: the cached list at once, and the server's reply (the videos
 * changed since the last sync), which is merged into the cache by video id first.
 */
public class VideoListCallback implements Callback<ArrayList<Video>> {
    public final VideosActivity activity;
    /** Made just before the request, so the next sync asks for what changed after it. */
    public final long requestTime = System.currentTimeMillis();

    public VideoListCallback(VideosActivity activity) {
        this.activity = activity;
    }

    /** Shows these videos, filtered by the screen's spinners. */
    public void onResult(List<Video> videos) {
        // Replaces the activity's list in place; filtering then shows the matching subset.
        activity.allVideos.clear();
        activity.allVideos.addAll(videos);
        activity.filterVideos();
    }

    @Override
    public void onResponse(Call<ArrayList<Video>> call, Response<ArrayList<Video>> response) {
        AppUtils.hideProgress();
        // On a failed reply the cache is neither changed nor shown, and the sync time is not
        // moved.
        if (!response.isSuccessful() || response.body() == null) {
            Toast.makeText(activity, R.string.unable_to_fetch_data, Toast.LENGTH_SHORT).show();
            return;
        }
        AppSession session = AppSession.getInstance();
        ArrayList<Video> cached = session.data.getVideos();
        for (Video video : response.body()) {
            // Walks backwards so removing an index does not skip the next entry; every cached copy
            // with this id is removed.
            for (int i = cached.size() - 1; i >= 0; i--) {
                if (cached.get(i).getVideoId().equals(video.getVideoId())) cached.remove(i);
            }
            // The newer copy is appended, so a changed video moves to the end of the cache.
            cached.add(video);
        }
        // The time the request started, not now, so changes made during the request are asked for
        // again at the next sync.
        session.data.setVideosUpdatedAt(requestTime);
        session.save();
        onResult(cached);
    }

    @Override
    public void onFailure(Call<ArrayList<Video>> call, Throwable t) {
        AppUtils.hideProgress();
        Toast.makeText(activity, R.string.unable_to_fetch_data, Toast.LENGTH_SHORT).show();
    }
}
