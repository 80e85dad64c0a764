package app.model;

/**
 * A feedback message: its title, text, author and date, the sender's id and the group it was sent to.
 */
public class Feedback {
    private String title;
    private String message;
    private String name;
    private String date;
    private String senderId;
    private String group;

    public Feedback() {
    }

    /** A new feedback written now. */
    public Feedback(String description, String author, String title) {
        this.message = description;
        this.name = author;
        this.title = title;
        // Local time as "yyyy-MM-dd HH:mm:ss", set once at construction.
        this.date = Dates.now();
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    /** The date: with its time for incoming messages, the day only ("yyyy-MM-dd") for sent ones. */
    public String getDate(boolean isIncoming) {
        // Sent dates keep their first ten characters, "yyyy-MM-dd HH:mm:ss" becoming "yyyy-MM-dd";
        // null or shorter text is returned whole.
        if (date == null || isIncoming || date.length() < 10) return date;
        return date.substring(0, 10);
    }

    public String getSenderId() {
        return senderId;
    }

    public String getGroup() {
        return group;
    }
}
