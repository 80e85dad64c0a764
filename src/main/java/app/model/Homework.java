package app.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A homework entry: the class, section and subject it is for, its HTML description, the day it was
 * set and its due date, an attachment (URL on the server, or a local picture not yet sent), and
 * for the teacher's own entries the local id and sync status. Status 0 = deleted.
 */
public class Homework {
    private String id;
    /** Local id of a homework stored on this device (teacher screens). */
    private long sid = System.currentTimeMillis();
    /** Day the homework was set. */
    public String date;
    /** Subject name (HomeworkActivity may receive a subject id here and replace it with the name). */
    public String subject;
    public String className;
    /** Folder the PDF export is written to, under the app's folder. */
    public String folderName = "Homework";
    private String subjectId;
    private String optionalSubjectId;
    private String classId;
    private String sectionId;
    /**
     * Several sections for one homework, besides the single sectionId.
     */
    private ArrayList<String> sectionIds;
    private String sectionName;
    private String studentNames;
    private String description = "";
    private String dueDate;
    private String attachmentUrl;
    private String attachmentPath;
    private ArrayList<String> images;
    /**
     * Defaults to 1, not deleted, when the reply omits the status.
     */
    private int status = 1;
    private String syncStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public String getDate() {
        return date;
    }

    /** Same as the homework's date. */
    public void setCreatedDate(String createdDate) {
        this.date = createdDate;
    }

    /** True when the homework was set on the given day. */
    public boolean isForDate(String day) {
        // Null on either side never matches.
        if (date == null || day == null) return false;
        // Fast path: the same text, or the stored date followed by a time.
        if (date.equals(day) || date.startsWith(day + " ")) return true;
        // Otherwise both are parsed, so one day in two spellings, such as "yyyy-MM-dd" and
        // "dd/MM/yyyy", still matches; unreadable text never does.
        Date homeworkDay = Dates.parse(date), askedDay = Dates.parse(day);
        // 0 means the same calendar day, whatever the times.
        return homeworkDay != null && askedDay != null && Dates.daysBetween(homeworkDay, askedDay) == 0;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /** Same as {@link #getSubject()}. */
    public String getSubjectName() {
        return subject;
    }

    /** Same as {@link #setSubject(String)}. */
    public void setSubjectName(String subjectName) {
        this.subject = subjectName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getOptionalSubjectId() {
        return optionalSubjectId;
    }

    public void setOptionalSubjectId(String optionalSubjectId) {
        this.optionalSubjectId = optionalSubjectId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /** Same as {@link #setClassName(String)}: the class of the student it is shown for. */
    public void setStudentClass(String studentClass) {
        this.className = studentClass;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionIds(ArrayList<String> sectionIds) {
        this.sectionIds = sectionIds;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    /** Same as {@link #setSectionName(String)}: the division of the student it is shown for. */
    public void setStudentDivision(String division) {
        this.sectionName = division;
    }

    public void setStudentNames(String studentNames) {
        this.studentNames = studentNames;
    }

    public String getDescription() {
        // Null from the server reads as "", like the default.
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    /** Same as {@link #getDueDate()}. */
    public String getDeadline() {
        return dueDate;
    }

    /** Whole days from today to the due date; Integer.MAX_VALUE when there is no readable due date. */
    public int getDaysUntilDue() {
        // Dates.parse gives null for empty or unreadable text, so such a homework reads as due far
        // away.
        return Dates.daysBetween(new Date(), Dates.parse(dueDate));
    }

    /** Same as {@link #getDaysUntilDue()}. */
    public int getDaysLeft() {
        return getDaysUntilDue();
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    /** Same as {@link #getAttachmentUrl()}: the homework's link. */
    public String getLink() {
        return attachmentUrl;
    }

    public boolean hasLink() {
        // Null and empty both mean no link.
        return !TextUtils.isEmpty(attachmentUrl);
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public String getLocalAttachmentPath() {
        return attachmentPath;
    }

    /**
     * Null and empty both mean no local attachment.
     */
    public boolean hasLocalAttachment() {
        return !TextUtils.isEmpty(attachmentPath);
    }

    /** Local image files of the homework: its pictures, or else its local attachment. */
    public List<String> getImages() {
        // Pictures come first; an empty picture list falls through to the local attachment.
        if (images != null && !images.isEmpty()) return images;
        if (hasLocalAttachment()) {
            ArrayList<String> list = new ArrayList<>();
            // A fresh one-item list on every call; adding to it does not change the homework.
            list.add(attachmentPath);
            return list;
        }
        // Null, not an empty list, when there is nothing to show.
        return null;
    }

    public void setImages(List<String> images) {
        // Copied, so later changes to the caller's list do not reach the homework; null clears the
        // pictures.
        this.images = images == null ? null : new ArrayList<>(images);
    }

    public int getStatus() {
        return status;
    }

    /** Sync state of a homework stored on this device: "synced" or e.g. "pending upload". */
    public String getSyncStatus() {
        // Null reads as "", which isSynced takes as not synced.
        return syncStatus == null ? "" : syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public boolean isSynced() {
        // Case is ignored; null or any other text is not synced.
        return "synced".equalsIgnoreCase(syncStatus);
    }
}
