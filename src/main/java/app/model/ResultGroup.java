package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One exam's result, shown as one tab: its title and its rows as the text of a JSON array (objects
 * with exam_marks, grade, max_marks, subject, subject_id, show_grade, and for a result file
 * action "download" and attachment_id), read into MarkEntry rows by the result screen.
 */
public class ResultGroup {
    private String title;
    private String jsonData = "[]";
    /**
     * Transient, so the parsed rows are not serialized with the group and must be set again with
     * setMarks.
     */
    private transient ArrayList<MarkEntry> marks;

    public String getTitle() {
        return title;
    }

    public String getJsonData() {
        // Null text reads as an empty array, so parsing it yields no rows.
        return jsonData == null ? "[]" : jsonData;
    }

    public void setMarks(ArrayList<MarkEntry> marks) {
        this.marks = marks;
    }

    /** The rows set with {@link #setMarks(ArrayList)} (an empty list before). */
    public Serializable getData() {
        // Before setMarks, each call returns a new empty list, so adding to it stores nothing.
        return marks == null ? new ArrayList<MarkEntry>() : marks;
    }
}
