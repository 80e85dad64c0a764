/*
 * Builds a leave request form from the session's leave options. The type and duration spinners
 * list option names in the same order as getLeaveTypes() and getDurations(), so a spinner position
 * is also the index of the option whose id is sent. The start and end date views hold
 * display-format dates, both start at today, and are kept so the end is not earlier than the
 * start. Choosing a duration whose code is half_day reveals the forenoon/afternoon spinner. Saving
 * checks only that a reason was typed, then enqueues the apply call with ApplyLeaveCallback
 * handling the reply.
 */
package com.fennevan.schoolgoa.Activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;
import app.callback.ApplyLeaveCallback;
import app.callback.BaseActivity;
import app.model.Repository;
import app.callback2.AppConstants;
import app.callback2.AppSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @class ApplyLeaveActivity
 * Activity to apply leave
 */
public class ApplyLeaveActivity extends BaseActivity {

    /**
     * Leave types and durations from the session; null means they are not available and the screen
     * closes at once.
     */
    public Repository leaveOptions;
    public Spinner typeSpinner;
    public Spinner durationSpinner;
    public Spinner halfDayDurationSpinner;
    public View halfDayLayout;
    /**
     * Both hold dates in AppConstants.DISPLAY_DATE_FORMAT and are parsed back with that same
     * format when compared.
     */
    public TextView startDateView,endDateView;
    public EditText reasonEditText;

    /**
     * Method invoked on the creation of this activity.
     * sets the layout for this page, fetches the leave options, sets up the spinners
     * and the date pickers
     *
     * @param savedInstanceState : onCreate method param
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leave);

        // The options come from the session's data store; no network call is made here to load
        // them.
        leaveOptions = AppSession.getInstance().data.getLeaveOptions().get();
        if(leaveOptions == null){
            // The "101" code is put into the error message, and dismissing the dialog finishes the
            // activity. The return skips all view setup, which needs the option lists.
            AppUtils.showAlertDialog(this, this.getString(R.string.some_error_occured_performing_this_operation_s,"101"), R.string.error, R.string.ok, -1, di -> finish());
            return;
        }
        List<String> types = new ArrayList<>();

        for (int i = 0; i< leaveOptions.getLeaveTypes().size(); i++){
            types.add(leaveOptions.getLeaveTypes().get(i).getName());
        }
        List<String> durations = new ArrayList<>();

        for (int i = 0; i< leaveOptions.getDurations().size(); i++){
            durations.add(leaveOptions.getDurations().get(i).getName());
        }

        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, types);
        ArrayAdapter<String> durationAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, durations);
        ArrayAdapter<String> halfDayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Arrays.asList(getResources().getStringArray(R.array.half_day_leave_slots)));

        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        durationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        halfDayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        typeSpinner = findViewById(R.id.sp_type_aal);
        durationSpinner = findViewById(R.id.sp_duration_aal);
        halfDayDurationSpinner = findViewById(R.id.sp_h_duration_aal);
        halfDayLayout = findViewById(R.id.lyt_h_duration_aal);
        startDateView = findViewById(R.id.tv_start_date_aal);
        endDateView = findViewById(R.id.tv_end_date_aal);
        reasonEditText = findViewById(R.id.et_description_aal);

        typeSpinner.setAdapter(typeAdapter);
        durationSpinner.setAdapter(durationAdapter);
        halfDayDurationSpinner.setAdapter(halfDayAdapter);

        durationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the spinner's selected position rather than the callback argument; either
                // way it indexes getDurations(), since the adapter was filled in that order.
                Repository.Duration selectedDuration = (leaveOptions.getDurations().get(durationSpinner.getSelectedItemPosition()));
                halfDayLayout.setVisibility(selectedDuration.getCode().equalsIgnoreCase("half_day") ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Both dates start at today, so a one-day leave needs no picking.
        startDateView.setText(AppUtils.formatDate(new Date(), AppConstants.DISPLAY_DATE_FORMAT));
        endDateView.setText(startDateView.getText().toString());

        findViewById(R.id.btn_save_aal).setOnClickListener(view -> {
            String errorString = null;

            // The reason is the only field checked; any non-empty text passes, including spaces.
            if(TextUtils.isEmpty(reasonEditText.getText().toString())){
                errorString = getString(R.string.invalid_reason);
            }
            if(!TextUtils.isEmpty(errorString)){
                Toast.makeText(ApplyLeaveActivity.this,errorString,Toast.LENGTH_SHORT).show();
            }
            if(TextUtils.isEmpty(errorString)){
                // Half-day position 0 is sent as "forenoon" and any other as "afternoon", even
                // when the duration is not half day. Display dates are converted back through
                // AppUtils.toServerDate before sending.
                AppSession.getInstance().api.applyLeave(
                        leaveOptions.getLeaveTypes().get(typeSpinner.getSelectedItemPosition()).getId(),
                        leaveOptions.getDurations().get(durationSpinner.getSelectedItemPosition()).getId(),
                        AppUtils.toServerDate(startDateView.getText().toString()),
                        AppUtils.toServerDate(endDateView.getText().toString()),
                        ((halfDayDurationSpinner.getSelectedItemPosition() == 0) ? "forenoon" : "afternoon"),
                        reasonEditText.getText().toString()
                ).enqueue(new ApplyLeaveCallback(ApplyLeaveActivity.this));

            }
        });

        // keeps the end date from falling before a newly picked start date
        startDateView.setOnClickListener((view)->{
            // After a new start date is shown, the callback re-reads both views. For example,
            // picking the 10th while the end shows the 5th moves the end to the 10th, while an end
            // of the 12th is left alone.
            showDatePickerWithCallback((TextView) view, null, Calendar.getInstance(), calendar -> {
                Date start = AppUtils.parseDate(startDateView.getText().toString(), AppConstants.DISPLAY_DATE_FORMAT);
                Date end = AppUtils.parseDate(endDateView.getText().toString(), AppConstants.DISPLAY_DATE_FORMAT);
                if(end.before(start)){
                    endDateView.setText(AppUtils.formatDate(start, AppConstants.DISPLAY_DATE_FORMAT));
                }
            });
        });

        endDateView.setOnClickListener((view)->{
            // The end picker's minimum is the current start date; if the start text cannot be
            // parsed, minDate stays null and no minimum is passed.
            Date startDate = AppUtils.parseDate(startDateView.getText().toString(), AppConstants.DISPLAY_DATE_FORMAT);
            Calendar minDate = (startDate != null)?Calendar.getInstance():null;
            if(minDate != null) {
                minDate.setTime(startDate);
            }
            showDatePicker((TextView) view, minDate);
        });
    }
}
