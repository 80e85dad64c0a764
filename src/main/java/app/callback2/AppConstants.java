package app.callback2;

import app.model.Album;
import app.model.Assignment;
import app.model.SyllabusItem;
import app.model.UploadSettings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The app's date patterns, shared settings and the items one screen hands to the next.
 */
public class AppConstants {

    /**
     * Dates as the server sends and takes them, and as the date fields show them (due dates,
     * attendance and homework dates, notice and video dates; a trailing time is ignored).
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * These aliases all equal DATE_FORMAT, so changing DATE_FORMAT changes how every one of them
     * parses and shows dates.
     */
    public static final String SERVER_DATE_FORMAT = DATE_FORMAT;
    public static final String API_DATE_FORMAT = DATE_FORMAT;
    public static final String RECORD_DATE_FORMAT = DATE_FORMAT;
    public static final String DEADLINE_FORMAT = DATE_FORMAT;
    public static final String ASSIGNMENT_DATE_FORMAT = DATE_FORMAT;
    public static final String EXAM_ROUTINE_DATE_FORMAT = DATE_FORMAT;

    /** Date and time, as sync times are sent ("0000-00-00 00:00:00" when never synced). */
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Notice dates carry the time they were sent; notices are sorted and shown with it. */
    public static final String NOTICE_DATE_FORMAT = DATE_TIME_FORMAT;
    /**
     * The fields are zero-padded and run from largest to smallest, so dates in this pattern sort
     * as text in time order.
     */
    public static final String SORT_DATE_FORMAT = DATE_TIME_FORMAT;

    /** Dates as lists and the leave form show them, e.g. "05 Mar 2024". */
    public static final String DISPLAY_DATE_FORMAT = "dd MMM yyyy";
    public static final String DEADLINE_DISPLAY_FORMAT = DISPLAY_DATE_FORMAT;
    public static final String EXAM_ROUTINE_DISPLAY_FORMAT = DISPLAY_DATE_FORMAT;
    /**
     * "hh" is the 12-hour clock and "a" the AM/PM marker, e.g. "05 Mar 2024, 02:30 PM".
     */
    public static final String NOTICE_DISPLAY_FORMAT = "dd MMM yyyy, hh:mm a";

    /** The weekday name that titles a timetable day ("Monday"), as the server names the days. */
    public static final DateFormat DAY_DATE_FORMAT = new SimpleDateFormat("EEEE", Locale.ENGLISH);

    /** Stands for a missing deadline when sorting by deadline, so such homework comes last. */
    public static final Date NO_DEADLINE_DATE = new Date(Long.MAX_VALUE);

    /** How homework images are compressed and scaled before upload. */
    public static UploadSettings uploadSettings = new UploadSettings(80, 1280);

    /** The assignment whose detail screen is opening. */
    public static Assignment selectedAssignment;
    /** The syllabus entry whose detail screen is opening. */
    public static SyllabusItem selectedSyllabus;
    /** The album being viewed: its photo grid and the photo slider both read it. */
    public static Album selectedAlbum;

    /** Attendance status of a student for whom attendance does not apply. */
    public static int getNotApplicableStatus() {
        return 3;
    }

    /** Sets up the shared values that depend on the device: upload settings and day format. */
    public static void init() {
        // uploadSettings is public and can be replaced, so a null is put back to the same value
        // the field starts with.
        if (uploadSettings == null) {
            uploadSettings = new UploadSettings(80, 1280);
        }
        // The day format's zone was fixed when the class loaded, so each init moves it to the zone
        // the device has now.
        reset();
    }

    /** Same as {@link #init()}. */
    public static void initialize() {
        init();
    }

    /** Puts the shared day format back on the device's current time zone. */
    public static void reset() {
        // DAY_DATE_FORMAT is one shared instance, so this changes the zone for every caller that
        // formats with it.
        DAY_DATE_FORMAT.setTimeZone(TimeZone.getDefault());
    }
}
