/*
 * Replaces the session's assignment list with the fetched assignments, skipping any whose status
 * is "0", then redraws AssignmentActivity. For each kept assignment, a cached attachment under the
 * same id is removed when its updatedAt differs from the server's. This means a changed assignment
 * no longer points to the old cached file.
 */
package app.callback;

import android.widget.Toast;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.AssignmentActivity;

import app.util.AppUtils;
import app.model.Assignment;

import app.callback2.AppSession;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignmentCallback implements Callback<ArrayList<Assignment>> {

    public final AssignmentActivity activity;

    public AssignmentCallback(AssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ArrayList<Assignment>> call, Response<ArrayList<Assignment>> response) {

        // The progress dialog is dismissed first on both success and failure. A null body leaves
        // the session and the screen unchanged.
        AppUtils.hideProgressDialog();

        if (response.body() != null) {

            AppSession session = AppSession.getInstance();
            // The emptied list is saved before the loop. The loop's additions and removals happen
            // after this save call.
            session.data.setAssignmentList(new ArrayList<>());
            session.save();

            for (int i = 0; i < response.body().size(); i++) {

                // Entries with status "0" are skipped. getStatus must be non-null for every item,
                // or equals throws.
                if (!response.body().get(i).getStatus().equals("0")) {
                    AppSession.getInstance().getAssignments().add(response.body().get(i));
                    if (!AppSession.getInstance().getAssignmentAttachments().isEmpty()) {
                        if (AppSession.getInstance().getAssignmentAttachments().containsKey(response.body().get(i).getId())) {
                            // Attachments are compared by updatedAt string equality. For example,
                            // a cached attachment with the same id but a different timestamp is
                            // removed.
                            if (!AppSession.getInstance().getAssignmentAttachments().get(response.body().get(i).getId()).getUpdatedAt().equals(response.body().get(i).getUpdatedAt())) {
                                AppSession.getInstance().getAssignmentAttachments().remove(response.body().get(i).getId());
                            }
                        }
                    }
                }

            }

            AssignmentActivity.refreshAssignments(activity);
        }

    }

    @Override
    public void onFailure(Call<ArrayList<Assignment>> call, Throwable t) {
        AppUtils.hideProgressDialog();
        Toast.makeText(activity, R.string.unable_to_fetch_data, Toast.LENGTH_LONG).show();

    }
}
