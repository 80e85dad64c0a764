/*
 * Shows one leave request from the fragment arguments in a full-width dialog and, when the
 * arguments carry type 2, lets the user approve or reject it through the API. onViewCreated reads
 * the Leave under "KEY_DATA", fills the views and wires the buttons. Approve and reject both go
 * through submitAction, which enqueues a Retrofit call and handles its result in the callback. The
 * requestInFlight flag is shared by submitAction and both callbacks, so only one action request is
 * pending at a time. On dismissal, the target fragment is also told if it implements
 * DialogInterface.OnDismissListener.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fennevan.mbhsgoa.R;

import app.callback2.Repository;
import app.model.ApiResponse;
import app.model.Leave;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveDetailDialog extends DialogFragment {

  /**
   * Set in onViewCreated from the arguments; submitAction reads its id, so actions can only be
   * sent after the view has been created.
   */
  public Leave leave;
  /**
   * Set before an action is enqueued and cleared in both callbacks; while it is true, further
   * approve or reject taps are ignored, so a double tap sends one request.
   */
  public boolean requestInFlight = false;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this dialog
    return inflater.inflate(R.layout.popup_leave_detail, container, false);
  }

  /**
   * Passes the dismissal on to the target fragment only when that fragment implements
   * DialogInterface.OnDismissListener; other parents are skipped.
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    Fragment parent = getTargetFragment();
    if (parent instanceof DialogInterface.OnDismissListener) {
      ((DialogInterface.OnDismissListener) parent).onDismiss(dialog);
    }
  }

  /**
   * Runs on every resume, so the full-width size is applied again each time the dialog comes back
   * to the foreground.
   */
  @Override
  public void onResume() {
    super.onResume();

    // Stretch the dialog to full width
    getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // A null Leave under this key falls through to the else branch below, which closes the dialog.
    leave = (Leave) getArguments().getSerializable("KEY_DATA");
    int type = getArguments().getInt("KEY_TYPE");

    TextView nameView = view.findViewById(R.id.tv_name_pld);
    TextView typeView = view.findViewById(R.id.tv_type_pld);
    TextView startDateView = view.findViewById(R.id.tv_start_date_pld);
    TextView endDateView = view.findViewById(R.id.tv_end_date_pld);
    TextView daysView = view.findViewById(R.id.tv_days_pld);
    TextView reasonView = view.findViewById(R.id.tv_reason_pld);

    View halfDayLayout = view.findViewById(R.id.lyt_half_day_duration_pld);
    TextView halfDayDurationView = view.findViewById(R.id.tv_hd_duration_pld);


    TextView approveView = view.findViewById(R.id.btn_approve_pld);
    TextView rejectView = view.findViewById(R.id.btn_reject_pld);
    TextView cancelView = view.findViewById(R.id.btn_cancel_pld);

    if (leave != null) {
      nameView.setText(leave.getName());
      typeView.setText(leave.getType());
      startDateView.setText(leave.getStartDate());
      endDateView.setText(leave.getEndDate());
      daysView.setText(getString(R.string.s_days, leave.getDays()));
      reasonView.setText(leave.getReason());
      halfDayLayout.setVisibility(leave.isHalfDay() ? View.VISIBLE : View.GONE);
      // Any duration other than "forenoon" shows the second-half label, and the label is set even
      // when the half-day row is hidden.
      halfDayDurationView.setText(leave.getHalfDayDuration().equals("forenoon")? R.string.first_half : R.string.second_half);


      // Hidden by default so that only type 2 shows the action buttons; every other type gets just
      // the cancel button.
      approveView.setVisibility(View.GONE);
      rejectView.setVisibility(View.GONE);

      cancelView.setOnClickListener(v -> dismiss());
      // Type 2 allows approving or rejecting the leave
      if (type == 2) {
        approveView.setVisibility(View.VISIBLE);
        rejectView.setVisibility(View.VISIBLE);

        approveView.setOnClickListener(v -> submitAction("approved"));

        rejectView.setOnClickListener(v -> submitAction("rejected"));
      }
    } else {
      // With no leave to show, the dialog closes at once.
      dismiss();
    }
  }

  /**
   * Sends "approved" or "rejected" for the current leave id; each callback resets requestInFlight
   * first, so a later tap can retry even after a failure.
   */
  public final void submitAction(String action) {
    if (requestInFlight) return;
    requestInFlight = true;
    Repository.getInstance().api.submitLeaveAction(leave.getId(), action).enqueue(new Callback<ApiResponse>() {
      @Override
      public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        requestInFlight = false;
        // The dialog may have closed while the request was pending; a toast or dismiss needs an
        // attached fragment, so the result is dropped.
        if (!isAdded() || isRemoving()) return;
        // A successful response with a body counts as saved and closes the dialog; any other
        // response keeps it open with a try-again message.
        if (response.isSuccessful() && response.body() != null) {
          Toast.makeText(getActivity(), R.string.saved_successfully, Toast.LENGTH_SHORT).show();
          dismiss();
        } else {
          Toast.makeText(getActivity(), getString(R.string.some_error_occured_performing_this_operation_s, getString(R.string.try_again)), Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onFailure(Call<ApiResponse> call, Throwable t) {
        requestInFlight = false;
        if (!isAdded() || isRemoving()) return;
        Toast.makeText(getActivity(), getString(R.string.some_error_occured_performing_this_operation_s, getString(R.string.try_again)), Toast.LENGTH_SHORT).show();
      }
    });
  }
}
