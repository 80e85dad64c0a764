package app.model;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text and day counting shared by the models that carry dates and deadlines.
 */
final class Dates {
    private Dates() {
    }

    /** Whole calendar days from one date to the other; Integer.MAX_VALUE when either is null. */
    static int daysBetween(Date from, Date to) {
        // Integer.MAX_VALUE lets a missing date read as a deadline far away.
        if (from == null || to == null) return Integer.MAX_VALUE;
        // Counting noon to noon in local time keeps the hour of day and a 23- or 25-hour
        // daylight-saving day out of it; rounding takes up the hour left over.
        return (int) Math.round((noonOf(to) - noonOf(from)) / (24d * 60 * 60 * 1000));
    }

    static long noonOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 12);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Parses "yyyy-MM-dd" (optionally followed by a time), "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy" or
     * "dd/MM/yyyy"; null when the text is empty or none of them.
     */
    static Date parse(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        String value = text.trim();
        // The date-time pattern is tried before the date alone, so a full timestamp keeps its
        // time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy"};
        for (String pattern : patterns) {
            // A new format for each pattern, as SimpleDateFormat is not safe to share between
            // threads; Locale.US keeps the digits ASCII.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Strict: a month 13 or a day 45 is rejected instead of rolled into the next month or
            // year.
            format.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date date = format.parse(value, pos);
            // Text may follow the date only after a space, so "yyyy-MM-dd HH:mm" is read as the
            // day and a date with any other trailing text is rejected.
            if (date != null && (pos.getIndex() == value.length() || value.charAt(pos.getIndex()) == ' ')) {
                return date;
            }
        }
        return null;
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
