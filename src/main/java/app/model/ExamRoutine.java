package app.model;

/**
 * An exam routine: title, date and the URL of its file; status "0" = withdrawn.
 */
public class ExamRoutine {
    private String id;
    private String title;
    private String date;
    private String fileUrl = "";
    /**
     * Kept as text: compare with "0", not with the number.
     */
    private String status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getFileUrl() {
        // Null from the server reads as "", like the default.
        return fileUrl == null ? "" : fileUrl;
    }

    public String getStatus() {
        return status;
    }
}
