/*
 * Refreshes the syllabus list from a server reply. It hides progress, resets the session's list
 * and adds each item whose status is not "0". It drops cached downloads whose file URL changed,
 * saves the session and asks the activity to redraw. A null body leaves the stored list untouched,
 * and a failure only shows a toast.
 */
package app.callback;

import android.widget.Toast;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.SyllabusActivity;

import app.util.AppUtils;
import app.model.SyllabusItem;
import app.callback2.AppSession;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SyllabusCallback implements Callback<ArrayList<SyllabusItem>> {
    private final SyllabusActivity activity;

    public SyllabusCallback(SyllabusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ArrayList<SyllabusItem>> call, Response<ArrayList<SyllabusItem>> response) {
        AppUtils.hideProgress();
        if (response.body() != null) {
            AppSession session = AppSession.getInstance();
            // Emptied and saved first, then filled in place through getSyllabi. That works
            // only if it returns the list set here.
            session.data.setSyllabusList(new ArrayList<>());
            session.save();
            int dataSize = response.body().size();
            for (int i = 0; i < dataSize; i++) {
                // Items with status "0" are left out, and their cached downloads are kept as they
                // are.
                if (!response.body().get(i).getStatus().equals("0")) {
                    AppSession.getInstance().getSyllabi().add(response.body().get(i));
                    // A download is removed only if one is cached for this id and its URL differs
                    // from the reply's, as when a syllabus comes back with a new file. The isEmpty
                    // test just skips the lookups for an empty map.
                    if (!AppSession.getInstance().getSyllabusDownloads().isEmpty() &&
                            AppSession.getInstance().getSyllabusDownloads().containsKey(response.body().get(i).getId()) &&
                            !AppSession.getInstance().getSyllabusDownloads().get(response.body().get(i).getId()).getFileUrl().equals(response.body().get(i).getFileUrl())) {
                        AppSession.getInstance().getSyllabusDownloads().remove(response.body().get(i).getId());
                    }
                }
            }
            // This second save stores the filled list and any removed downloads.
            session.save();
            SyllabusActivity.refreshList(activity);
        }
    }

    @Override
    public void onFailure(Call<ArrayList<SyllabusItem>> call, Throwable t) {
        AppUtils.hideProgress();
        Toast.makeText(activity, R.string.unable_to_fetch_data, Toast.LENGTH_SHORT).show();
    }
}
