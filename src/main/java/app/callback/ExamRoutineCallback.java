/*
 * Handles the reply to an exam routine request. It hides progress, rebuilds the session's exam
 * routine list from the reply, and refreshes the activity's list and empty view. Entries with
 * status "0" are dropped, and a cached attachment whose file URL no longer matches its routine is
 * removed from the attachment map. A null body leaves everything unchanged, and a network failure
 * only shows a toast.
 */
package app.callback;

import android.widget.Toast;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.ExamRoutineActivity;

import app.util.AppUtils;
import app.model.ExamRoutine;
import app.callback2.AppSession;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamRoutineCallback implements Callback<ArrayList<ExamRoutine>> {
    private final ExamRoutineActivity activity;

    public ExamRoutineCallback(ExamRoutineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ArrayList<ExamRoutine>> call, Response<ArrayList<ExamRoutine>> response) {
        AppUtils.hideProgress();
        if (response.body() != null) {

            AppSession session = AppSession.getInstance();
            session.data.setExamRoutines(new ArrayList<>());
            session.save();
            int dataSize = response.body().size();
            for (int i = 0; i < dataSize; i++) {
                // Routines with status "0" are skipped entirely, so they neither appear in the
                // list nor affect the attachment map.
                if (!response.body().get(i).getStatus().equals("0")) {
                    AppSession.getInstance().data.getExamRoutines().add(response.body().get(i));
                    // A cached attachment is discarded only when one exists for this id and its
                    // file URL differs from the URL in the reply, as when a routine comes back
                    // with a new file; a matching URL keeps the cache.
                    if (!AppSession.getInstance().getExamAttachments().isEmpty() &&
                            AppSession.getInstance().getExamAttachments().containsKey(response.body().get(i).getId()) &&
                            !AppSession.getInstance().getExamAttachments().get(response.body().get(i).getId()).getFileUrl().equals(response.body().get(i).getFileUrl())) {
                        AppSession.getInstance().getExamAttachments().remove(response.body().get(i).getId());
                    }
                }
            }
            // The activity's own list is cleared and refilled from the session, so the adapter
            // shows the same filtered entries before it is notified.
            activity.exams.clear();
            activity.exams.addAll(AppSession.getInstance().data.getExamRoutines());
            activity.examAdapter.notifyDataSetChanged();
            activity.updateEmptyView();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<ExamRoutine>> call, Throwable t) {
        AppUtils.hideProgress();
        Toast.makeText(activity, R.string.unable_to_fetch_data, Toast.LENGTH_SHORT).show();
    }
}
