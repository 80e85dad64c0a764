package app.model;

/**
 * A school video on YouTube: title, date ("yyyy-MM-dd ..."), the YouTube id, and the student and
 * group it is for ("0" = all).
 */
public class Video {
    private String title;
    private String date;
    private String videoId;
    /**
     * Both default to "0", so a video that sets neither is for everyone.
     */
    private String studentId = "0";
    private String groupId = "0";

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getGroupId() {
        return groupId;
    }
}
