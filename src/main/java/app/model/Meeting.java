package app.model;

import android.text.TextUtils;

import java.util.Date;

/**
 * An online meeting: title, start and end ("yyyy-MM-dd HH:mm:ss"), the link to join it and its
 * page, and whom it is for: everyone (audience empty or "all"), one user type ("parent",
 * "teacher"), or one class and section. The server sets error on a failed save.
 */
public class Meeting {
    private String id;
    private String title;
    private String url;
    private String joinUrl;
    private String startDate;
    private String endDate;
    private String audience;
    private String classSection;
    private String createdBy;
    private String error;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /** The join link; the meeting's page when it has none. */
    public String getJoinUrl() {
        // An empty join link falls back to url, which may itself be null.
        return TextUtils.isEmpty(joinUrl) ? url : joinUrl;
    }

    /** Start time; the epoch when it is missing or unreadable, so such meetings sort last. */
    public Date getStartDate() {
        // Takes the same spellings as Dates.parse, with or without a time.
        Date date = Dates.parse(startDate);
        return date == null ? new Date(0) : date;
    }

    public String getStartTimeText() {
        return startDate;
    }

    public String getEndTimeText() {
        return endDate;
    }

    public boolean hasClassSection() {
        // Null and empty both mean the meeting is not for one class and section.
        return !TextUtils.isEmpty(classSection);
    }

    public String getClassSection() {
        return classSection;
    }

    public String getError() {
        return error;
    }

    /** True when the meeting is for everyone, for the user's type, or was created by the user. */
    public boolean isVisibleTo(UserAccount user) {
        // An empty or "all" audience is open to everyone, even to a null user.
        if (TextUtils.isEmpty(audience) || audience.equalsIgnoreCase("all")) return true;
        if (user == null) return false;
        // The type is compared ignoring case; the creator sees the meeting whatever its audience.
        return audience.equalsIgnoreCase(user.getUserType())
                || (!TextUtils.isEmpty(createdBy) && createdBy.equals(user.getId()));
    }
}
