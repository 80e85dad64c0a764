package app.model;

import java.util.Date;

/**
 * An assignment set for a class: title, description, deadline and the URL of its file.
 */
public class Assignment {
    private String id;
    private String classId;
    private String title;
    /**
     * The "" default and the getters' null check both make a missing description read as empty.
     */
    private String description = "";
    private String deadline;
    private String url = "";
    private String status;
    private String updatedAt;

    public String getId() {
        return id;
    }

    public String getClassId() {
        return classId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        // A null sent by the server overrides the default; it still reads as "".
        return description == null ? "" : description;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /** Whole days from today to the given deadline; negative once it has passed. */
    public int daysUntil(Date deadline) {
        // Uses the date passed in, not the deadline text field; a null date gives
        // Integer.MAX_VALUE.
        return Dates.daysBetween(new Date(), deadline);
    }

    /** Same as {@link #daysUntil(Date)}. */
    public int getDaysLeft(Date deadline) {
        return daysUntil(deadline);
    }
}
