package app.model;

/**
 * A notice (SMS) sent to the parent: its text and date ("yyyy-MM-dd HH:mm:ss").
 */
public class Notice {
    private String message;
    private String date;

    /**
     * Returned as the text received; nothing here parses or checks its format.
     */
    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    /** Same as {@link #getMessage()}. */
    public String getText() {
        return message;
    }
}
