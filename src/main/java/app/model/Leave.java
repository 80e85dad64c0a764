package app.model;

import java.io.Serializable;

/**
 * A leave application: the student, the leave type, the dates and number of days, the reason, the
 * half of the day for a half-day leave ("forenoon"/"afternoon", empty otherwise) and the status.
 */
public class Leave implements Serializable {
    private String id;
    private String name;
    private String type;
    private String startDate;
    private String endDate;
    /**
     * Kept as the server's text, not as a number.
     */
    private String days;
    private String reason;
    /**
     * The "" default and the getter's null check both make a full-day leave read as empty.
     */
    private String halfDayDuration = "";
    private String status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDays() {
        return days;
    }

    public String getReason() {
        return reason;
    }

    public String getHalfDayDuration() {
        return halfDayDuration == null ? "" : halfDayDuration;
    }

    public boolean isHalfDay() {
        // Any non-empty value counts as half day, not only "forenoon" or "afternoon".
        return !getHalfDayDuration().isEmpty();
    }

    public String getStatus() {
        return status;
    }
}
