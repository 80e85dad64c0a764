package app.callback;

import android.app.DatePickerDialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callback2.AppConstants;
import app.util.AppUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * The app's base activity: window set-up and date pickers that write into a text view.
 */
public class BaseActivity extends AppCompatActivity {

    /** Told the date that was picked. */
    public interface DatePickedCallback {
        void onDatePicked(Calendar date);
    }

    /**
     * Sets the window up: full screen (no status bar), a translucent status bar the content
     * draws under, and a translucent navigation bar.
     */
    public void setupWindow(boolean fullScreen, boolean translucentStatusBar, boolean translucentNavigation) {
        Window window = getWindow();
        setFlag(window, WindowManager.LayoutParams.FLAG_FULLSCREEN, fullScreen);
        setFlag(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, translucentStatusBar);
        setFlag(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, translucentNavigation);
    }

    private static void setFlag(Window window, int flag, boolean on) {
        if (on) {
            window.addFlags(flag);
        } else {
            window.clearFlags(flag);
        }
    }

    /** Lets the user pick a date no earlier than minDate (any when null) into the text view. */
    public void showDatePicker(TextView target, Calendar minDate) {
        showDatePickerWithCallback(target, null, minDate, null);
    }

    /**
     * Opens a date picker at initial (when null, at the date the text view shows, else today),
     * no earlier than minDate (any when null). The picked date is written into the text view in
     * DISPLAY_DATE_FORMAT, then the callback (if any) is told.
     */
    public void showDatePickerWithCallback(final TextView target, Calendar initial, Calendar minDate,
                                           final DatePickedCallback callback) {
        Calendar start = Calendar.getInstance();
        if (initial != null) {
            start.setTime(initial.getTime());
        } else {
            Date shown = AppUtils.parseDate(target.getText().toString(), AppConstants.DISPLAY_DATE_FORMAT);
            if (shown != null) {
                start.setTime(shown);
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            target.setText(AppUtils.formatDate(picked.getTime(), AppConstants.DISPLAY_DATE_FORMAT));
            if (callback != null) {
                callback.onDatePicked(picked);
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        }
        dialog.show();
    }
}
