/*
 * Provides shared date formats and a helper that turns a count of elapsed seconds into a localized
 * text of the form "N units ago".
 */
package app.callback2;

import android.content.Context;

import com.fennevan.mbhsgoa.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * Each format is one shared static instance with a fixed pattern and the default locale.
     */
    public final static SimpleDateFormat simpleDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public final static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    public final static SimpleDateFormat simpleDateMonthFormat = new SimpleDateFormat("MMM dd");
    public final static SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * A Date at zero milliseconds, which is the Unix epoch.
     */
    public final static Date EPOCH = new Date();


    static {
        EPOCH.setTime(0);
    }

    /**
     * Picks the largest unit the value exceeds and divides by it using integer division. 7200
     * gives 2 with the plural hours string, and 90000 gives 1 with the singular day string.
     * Exactly 3600 falls through to the minutes branch as 60.
     */
    public static String formatTimeAgo(long seconds, Context context) {
        String result;
        if (seconds > 60 * 60 * 24) {
            seconds /= 60 * 60 * 24;
            if (seconds > 1) result = context.getString(R.string.days);
            else result = context.getString(R.string.day);
        } else if (seconds > 60 * 60) {
            seconds /= 60 * 60;
            if (seconds > 1) result = context.getString(R.string.hours);
            else result = context.getString(R.string.hour);
        } else if (seconds > 60) {
            seconds /= 60;
            if (seconds > 1) result = context.getString(R.string.minutes);
            else result = context.getString(R.string.minute);
        } else if (seconds > 10) {
            if ((seconds) > 1) result = context.getString(R.string.seconds);
            else result = context.getString(R.string.second);
        } else {
            // Ten seconds or less returns the just-now text with no count.
            result = context.getString(R.string.just_now);
            return result;
        }
        return context.getString(R.string.d_s_ago, seconds, result);

    }
}
