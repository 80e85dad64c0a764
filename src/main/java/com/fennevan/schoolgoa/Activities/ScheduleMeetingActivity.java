/*
 * Lets a user fill in a meeting form and send it to the server. The form starts one hour from now:
 * the date shown is that hour's day, the start is that hour at minute zero and the end one hour
 * later, capped at 23:59. Times are kept as "HH:mm" text written by time; pickTime parses that
 * text back and save compares it as text, so both rely on that fixed format. The URL icon pastes
 * or clears according to its tag, and save validates, checks the end is after the start, and
 * queues the request with an ItemCallback wrapping ScheduleMeetingCallback.
 */
package com.fennevan.schoolgoa.Activities;

import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fennevan.mbhsgoa.R;

import app.callback.BaseActivity;
import app.callback.ClearPasteWatcher;
import app.callback.ScheduleMeetingCallback;
import app.callback2.AppConstants;
import app.callback2.ItemCallback;
import app.callback2.Repository;
import app.util.AppUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Schedules an online meeting: title, day, start and end time, the meeting link (pasted or typed)
 * and whom it is for. The saved meeting is stored and the screen closes.
 */
public class ScheduleMeetingActivity extends BaseActivity implements View.OnClickListener {
    /** The audience values the server takes, in the order of the spinner's entries. */
    public static final String[] AUDIENCES = {"all", "parent", "teacher"};

    public EditText titleField;
    public EditText urlField;
    public ImageView urlActionIcon;
    public TextView dateView;
    public TextView startTimeView;
    public TextView endTimeView;
    public Spinner audienceSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_meeting);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.btn_schedule_meeting);

        titleField = findViewById(R.id.et_title_asm);
        urlField = findViewById(R.id.et_url_asm);
        urlActionIcon = findViewById(R.id.iv_url_action_asm);
        dateView = findViewById(R.id.tv_date_asm);
        startTimeView = findViewById(R.id.tv_start_time_asm);
        endTimeView = findViewById(R.id.tv_end_time_asm);
        audienceSpinner = findViewById(R.id.sp_audience_asm);

        ArrayAdapter<CharSequence> audienceAdapter = ArrayAdapter.createFromResource(this, R.array.meeting_audiences, R.layout.spinner_item);
        audienceAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
        audienceSpinner.setAdapter(audienceAdapter);

        // Starts at the next full hour today and lasts an hour.
        Calendar start = Calendar.getInstance();
        // Adding an hour can roll into the next day: at 14:35 this gives 15:35, so the start shows
        // 15:00 and the end 16:00; at 23:10 it gives 00:10 on the next day, which the date view
        // then shows.
        start.add(Calendar.HOUR_OF_DAY, 1);
        dateView.setText(AppUtils.formatDate(start.getTime(), AppConstants.DISPLAY_DATE_FORMAT));
        startTimeView.setText(time(start.get(Calendar.HOUR_OF_DAY), 0));
        int endHour = start.get(Calendar.HOUR_OF_DAY) + 1;
        // An hour of 23 would give 24 for the end, which is not a valid time, so 23:59 is used
        // instead: at 22:40 the start is 23:00 and the end 23:59.
        endTimeView.setText(endHour < 24 ? time(endHour, 0) : time(23, 59));

        // The icon starts in paste mode so a tap pastes before any text has been typed.
        urlActionIcon.setTag("paste");
        urlField.addTextChangedListener(new ClearPasteWatcher(this, urlActionIcon));
        urlActionIcon.setOnClickListener(this);
        dateView.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        findViewById(R.id.btn_save_asm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == urlActionIcon) {
            // The tag the watcher set says whether the icon clears the field or pastes into it.
            if ("clear".equals(urlActionIcon.getTag())) {
                urlField.setText("");
            } else {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = clipboard.getPrimaryClip();
                // Nothing happens when the clipboard is empty, has no items, or its first item
                // holds no text.
                if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                    urlField.setText(clip.getItemAt(0).getText().toString().trim());
                }
            }
        } else if (view == dateView) {
            // The picker is given the current time, not the date now shown in the view.
            showDatePicker(dateView, Calendar.getInstance());
        } else if (view == startTimeView || view == endTimeView) {
            // Both views are TextViews, so the cast holds.
            pickTime((TextView) view);
        } else if (view.getId() == R.id.btn_save_asm) {
            save();
        }
    }

    /** Lets the user pick a time into the text view, starting at the time it shows. */
    public void pickTime(final TextView target) {
        // Relies on the "HH:mm" text written by time; text without a colon would leave shown with
        // one element and make shown[1] fail.
        String[] shown = target.getText().toString().split(":");
        // The picker runs in 24-hour mode and its result is written back through time, keeping the
        // two-digit format the comparison in save needs.
        new TimePickerDialog(this, (picker, hour, minute) -> target.setText(time(hour, minute)),
                Integer.parseInt(shown[0]), Integer.parseInt(shown[1]), true).show();
    }

    /** Checks the form and sends the meeting; an end not after the start is refused. */
    public void save() {
        // The checks short-circuit, so when the title fails the URL field is not validated.
        if (!AppUtils.validate(titleField) || !AppUtils.validate(urlField)) {
            return;
        }
        String startTime = startTimeView.getText().toString();
        String endTime = endTimeView.getText().toString();
        // "HH:mm" texts compare in time order.
        if (endTime.compareTo(startTime) <= 0) {
            // Equal times are refused too: "10:00" against "10:00" compares to 0, while an end of
            // "09:30" against a start of "10:00" is negative.
            Toast.makeText(this, R.string.end_time_must_be_after_start_time, Toast.LENGTH_SHORT).show();
            return;
        }
        // The display date is turned into the server's date text, and the server gets day plus "
        // HH:mm:00" for both start and end.
        String day = AppUtils.toServerDate(dateView.getText().toString());
        Repository repository = Repository.getInstance();
        AppUtils.showProgress(this, getString(R.string.saving_s_, getString(R.string.meeting)));
        // getSelectedItemPosition returns -1 when nothing is selected, so Math.max turns that into
        // index 0, the "all" audience.
        repository.api.saveMeeting(repository.getSession().getAuthToken(), AppUtils.getText(titleField),
                day + " " + startTime + ":00", day + " " + endTime + ":00", AppUtils.getText(urlField),
                AUDIENCES[Math.max(0, audienceSpinner.getSelectedItemPosition())])
                .enqueue(new ItemCallback(repository, new ScheduleMeetingCallback(this)));
    }

    private static String time(int hour, int minute) {
        // Locale.ENGLISH keeps plain ASCII digits whatever the device locale, which parseInt and
        // the text comparison depend on; time(9, 5) gives "09:05".
        return String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without saving anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
