/*
 * Shows either the user's own leaves or the leaves pending review, chosen by the KEY_TYPE argument
 * (1 for own, any other value for pending); a row's button opens a detail dialog. onViewCreated
 * reads the type, builds one of two inline adapters over the shared leaves list, and attaches it.
 * loadLeaves then fetches from the session's Retrofit API and refills that list. Loading runs on
 * every onResume, which the fragment lifecycle places after onViewCreated, so the adapter and
 * emptyView exist before the first response. onDismiss also reloads the list, and the fragment is
 * set as the dialog's target fragment.
 */
package app.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.callback2.AppSession;
import app.dialogs.LeaveDetailDialog;
import app.model.Leave;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveListFragment extends Fragment implements DialogInterface.OnDismissListener {
    /**
     * The one list that loadLeaves and either adapter work on. It is cleared and refilled in
     * place, so the adapter's reference never goes stale.
     */
    public ArrayList<Leave> leaves = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    /**
     * 1 selects own leaves; any other value selects pending leaves.
     */
    public int leaveType;
    public TextView emptyView;

    /**
     * Static helper used by both holders. It puts the leave (as Serializable) and the type (1 for
     * own, 2 for pending) into the arguments Bundle, shows the dialog, and then sets this fragment
     * as the dialog's target with request code 1.
     */
    public static void openLeaveDialog(LeaveListFragment leaveListFragment, Leave leave, int type) {
        FragmentManager fragmentManager = leaveListFragment.getFragmentManager();
        LeaveDetailDialog leaveDetailDialog = new LeaveDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_DATA", leave);
        bundle.putInt("KEY_TYPE", type);
        leaveDetailDialog.setArguments(bundle);
        leaveDetailDialog.show(fragmentManager, "dialog");
        leaveDetailDialog.setTargetFragment(leaveListFragment, 1);
    }

    /**
     * Calls getMyLeaves for type 1 and getPendingLeaves otherwise, and runs the call
     * asynchronously.
     */
    public void loadLeaves() {

        (this.leaveType == 1 ? AppSession.getInstance().api.getMyLeaves() : AppSession.getInstance().api.getPendingLeaves()).enqueue(new Callback<ArrayList<Leave>>() {
            @Override
            public void onResponse(Call<ArrayList<Leave>> call, Response<ArrayList<Leave>> response) {
                // Results that arrive after the fragment is detached or while it is being removed
                // are dropped, because there would be no activity or views to update.
                if (LeaveListFragment.this.isAdded() && !LeaveListFragment.this.isRemoving()) {
                    // A non-success status or a null body only shows a toast; the list on screen
                    // stays as it was.
                    if (!response.isSuccessful() || response.body() == null) {
                        Toast.makeText(LeaveListFragment.this.getActivity(), R.string.error_fetching_data, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Clearing and then adding keeps the same list object. Entries are stored in
                    // the order the server sends them.
                    LeaveListFragment.this.leaves.clear();
                    LeaveListFragment.this.leaves.addAll(response.body());
                    LeaveListFragment.this.adapter.notifyDataSetChanged();
                    // The empty text shows only when no leaves came back.
                    LeaveListFragment.this.emptyView.setVisibility(LeaveListFragment.this.adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Leave>> call, Throwable t) {
                // A network failure gets the same lifecycle guard and the same toast, and the list
                // is left unchanged.
                if (LeaveListFragment.this.isAdded() && !LeaveListFragment.this.isRemoving()) {
                    Toast.makeText(LeaveListFragment.this.getActivity(), R.string.error_fetching_data, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_my_leaves_list, viewGroup, false);
    }

    /**
     * Reloads from the server whenever a dialog reports dismissal to this fragment.
     */
    public void onDismiss(DialogInterface dialogInterface) {
        loadLeaves();
    }

    public void onResume() {
        super.onResume();
        loadLeaves();
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Arguments must be set. A missing KEY_TYPE reads as 0, which selects the pending view.
        this.leaveType = getArguments().getInt("KEY_TYPE");
        RecyclerView recyclerView = view.findViewById(R.id.list_content_fmll);
        this.emptyView = view.findViewById(R.id.tv_no_data_fmll);
        if (this.leaveType == 1) {
            this.emptyView.setText(getString(R.string.no_s_added_yet, getString(R.string.leaves)));
            // Own-leave rows show the type, the dates and the status, and their button opens the
            // dialog with type 1.
            this.adapter = new RecyclerView.Adapter<MyLeaveViewHolder>() {
                public int getItemCount() {
                    return LeaveListFragment.this.leaves.size();
                }

                public void onBindViewHolder(MyLeaveViewHolder myLeaveViewHolder, int position) {
                    final Leave leave = LeaveListFragment.this.leaves.get(position);
                    myLeaveViewHolder.typeView.setText(leave.getType());
                    myLeaveViewHolder.startDateView.setText(leave.getStartDate());
                    myLeaveViewHolder.endDateView.setText(leave.getEndDate());
                    // The listener is replaced on each bind, so a recycled row opens the leave at
                    // its current position.
                    myLeaveViewHolder.viewButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            myLeaveViewHolder.onViewClick(leave, view);
                        }
                    });
                    myLeaveViewHolder.statusView.setText(leave.getStatus());
                }

                @NonNull
                public MyLeaveViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                    return new MyLeaveViewHolder(LeaveListFragment.this.getLayoutInflater().inflate(R.layout.row_my_leave, viewGroup, false));
                }
            };
        } else {
            this.emptyView.setText(getString(R.string.no_s_available, getString(R.string.pending_leaves)));
            // Pending rows show the name, the dates and the day count, and their button opens the
            // dialog with type 2.
            this.adapter = new RecyclerView.Adapter<PendingLeaveViewHolder>() {
                public int getItemCount() {
                    return LeaveListFragment.this.leaves.size();
                }

                public void onBindViewHolder(PendingLeaveViewHolder pendingLeaveViewHolder, int position) {
                    final Leave leave = LeaveListFragment.this.leaves.get(position);
                    pendingLeaveViewHolder.nameView.setText(leave.getName());
                    pendingLeaveViewHolder.startDateView.setText(leave.getStartDate());
                    pendingLeaveViewHolder.endDateView.setText(leave.getEndDate());
                    pendingLeaveViewHolder.daysView.setText(leave.getDays());
                    pendingLeaveViewHolder.viewButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            pendingLeaveViewHolder.onViewClick(leave, view);
                        }
                    });
                }

                @NonNull
                public PendingLeaveViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                    return new PendingLeaveViewHolder(LeaveListFragment.this.getLayoutInflater().inflate(R.layout.row_pending_leave, viewGroup, false));
                }
            };
        }
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * An inner, non-static class, so onViewClick can pass the enclosing fragment as the dialog's
     * target.
     */
    public final class PendingLeaveViewHolder extends RecyclerView.ViewHolder {
        public TextView endDateView;
        public TextView daysView;
        public TextView nameView;
        public TextView startDateView;
        public TextView viewButton;

        public PendingLeaveViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tv_name_rpl);
            this.startDateView = view.findViewById(R.id.tv_start_date_rpl);
            this.endDateView = view.findViewById(R.id.tv_end_date_rpl);
            this.viewButton = view.findViewById(R.id.btn_view_rpl);
            this.daysView = view.findViewById(R.id.tv_days_rpl);
        }

        public void onViewClick(Leave leave, View view) {
            LeaveListFragment.openLeaveDialog(LeaveListFragment.this, leave, 2);
        }
    }

    /**
     * Like PendingLeaveViewHolder, but for own leaves, and it passes type 1.
     */
    public final class MyLeaveViewHolder extends RecyclerView.ViewHolder {
        public TextView endDateView;
        public TextView startDateView;
        public TextView statusView;
        public TextView typeView;
        public TextView viewButton;

        public MyLeaveViewHolder(View view) {
            super(view);
            this.typeView = view.findViewById(R.id.tv_type_rml);
            this.startDateView = view.findViewById(R.id.tv_start_date_rml);
            this.endDateView = view.findViewById(R.id.tv_end_date_rml);
            this.statusView = view.findViewById(R.id.tv_status_rml);
            this.viewButton = view.findViewById(R.id.btn_view_rml);
        }

        public void onViewClick(Leave leave, View view) {
            LeaveListFragment.openLeaveDialog(LeaveListFragment.this, leave, 1);
        }
    }
}
