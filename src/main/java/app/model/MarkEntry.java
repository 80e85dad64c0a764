package app.model;

import java.io.Serializable;

/**
 * One row of a result table: subject, maximum marks, marks obtained and grade (showGrade 1 = show
 * the grade instead of the marks); row type 0 = header row. A row whose action is "download"
 * stands for a result file to download, named by attachmentId.
 */
public class MarkEntry implements Serializable {
    private String subject;
    private String subjectId;
    private String maxMarks;
    private String examMarks;
    private String grade;
    /**
     * Defaults to 0, so marks are shown unless the row says 1.
     */
    private int showGrade;
    /**
     * Defaults to a data row; only 0 marks a header row.
     */
    private int rowType = 1;
    private String action;
    private String attachmentId;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /** Same as the subject set with {@link #setSubject(String)}. */
    public String getSubjectName() {
        return subject;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setMaxMarks(String maxMarks) {
        this.maxMarks = maxMarks;
    }

    /** First column: the maximum marks. */
    public String getFirstExamResult() {
        // Header rows carry column titles in these same fields.
        return maxMarks;
    }

    public void setExamMarks(String examMarks) {
        this.examMarks = examMarks;
    }

    /** Second column when marks are shown. */
    public String getSecondExamMarks() {
        return examMarks;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /** Second column when the grade is shown. */
    public String getSecondExamGrade() {
        return grade;
    }

    public void setShowGrade(int showGrade) {
        this.showGrade = showGrade;
    }

    /** Same as showGrade: 1 = show the grade. */
    public int getDisplayMode() {
        return showGrade;
    }

    public void setRowType(int rowType) {
        this.rowType = rowType;
    }

    public String getAction() {
        // Null reads as "", so comparing with "download" needs no null test.
        return action == null ? "" : action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAttachmentId() {
        // Null reads as "", like the action.
        return attachmentId == null ? "" : attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }
}
