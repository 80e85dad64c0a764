package app.model;

import java.util.HashMap;
import java.util.Map;

/**
 * One day's attendance. From the server, a student's day with its status ("1" = present); from the
 * teacher screen, a class and section's sheet for a date (and lecture slot) with each student's
 * status, kept with status "pending" until it is sent.
 */
public class AttendanceRecord {
    /** Local id of a sheet written on this device. */
    private long sid = System.currentTimeMillis();
    private String date;
    private String status;
    private String classId;
    private String sectionId;
    private String slotId;
    private HashMap<String, Integer> attendance = new HashMap<>();

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /** Student id to attendance status. */
    public Map<String, Integer> getAttendanceMap() {
        // Deserialisation can leave the map null; an empty one is put in its place and kept, so
        // callers may add to it.
        if (attendance == null) attendance = new HashMap<>();
        return attendance;
    }

    /** True for the sheet of this class and section on the date, given in either of two spellings. */
    public boolean matches(String date, String otherDate, String classId, String sectionId) {
        // Dates are compared as exact text, hence the two spellings; a null class or section never
        // matches, nor does a record without a date.
        return this.date != null && (this.date.equals(date) || this.date.equals(otherDate))
                && classId != null && classId.equals(this.classId)
                && sectionId != null && sectionId.equals(this.sectionId);
    }

    /** As {@link #matches(String, String, String, String)}, for one lecture slot. */
    public boolean matches(String date, String otherDate, String classId, String sectionId, String slotId) {
        // A null slot never matches, even against a record whose slot is also null.
        return matches(date, otherDate, classId, sectionId) && slotId != null && slotId.equals(this.slotId);
    }
}
