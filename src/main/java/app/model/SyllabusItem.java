package app.model;

/**
 * A syllabus entry of a class and section: title, description, the syllabus text, the URL of its
 * file, when it was created and updated; status "0" = withdrawn.
 */
public class SyllabusItem {
    private String id;
    private String classId;
    private String section;
    private String title;
    private String description;
    private String syllabus;
    /**
     * Starts as "" and getFileUrl() turns null into "", so a syllabus without a file has an empty
     * URL, never null.
     */
    private String fileUrl = "";
    private String createdDate;
    private String updatedDate;
    /**
     * Kept as text, so a withdrawn entry is recognised by comparing with the string "0".
     */
    private String status;

    public String getId() {
        return id;
    }

    public String getClassId() {
        return classId;
    }

    public String getSection() {
        return section;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSyllabus() {
        return syllabus;
    }

    public String getFileUrl() {
        return fileUrl == null ? "" : fileUrl;
    }

    /** Same as {@link #getFileUrl()}. */
    public String getUrl() {
        return getFileUrl();
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public String getStatus() {
        return status;
    }
}
