package app.callback;

import android.widget.Toast;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.NoticeActivity;

import app.util.AppUtils;
import app.model.Notice;
import app.callback2.AppSession;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads notices and records the request time as the last notice sync time.
 */
public class NoticeCallback implements Callback<ArrayList<Notice>> {
    public final long selectedNoticeId;
    public final NoticeActivity activity;

    public NoticeCallback(NoticeActivity activity, long selectedNoticeId) {
        this.activity = activity;
        this.selectedNoticeId = selectedNoticeId;
    }

    @Override
    public void onResponse(Call<ArrayList<Notice>> call, Response<ArrayList<Notice>> response) {
        AppUtils.hideProgressDialog();

        if (response.body() != null) {
            // New notices are appended: the request asked only for those since the last sync.
            AppSession.getInstance().getNotices().addAll(response.body());
            NoticeActivity.refreshNotices(activity);
            AppSession session = AppSession.getInstance();
            // The next request asks only for notices sent after this one was made.
            session.setLastSyncTime(selectedNoticeId);
            session.save();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<Notice>> call, Throwable t) {
        AppUtils.hideProgressDialog();
        Toast.makeText(activity, R.string.unable_to_fetch_data, Toast.LENGTH_SHORT).show();
    }
}
