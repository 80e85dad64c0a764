package app.model;

/**
 * A student: name, roll number, class and section (division) with their names, group, the vehicle
 * that takes the student to school, and the attendance status being marked (1 present, 0 absent,
 * 2 not marked, 3 not applicable).
 */
public class Student {
    private String id;
    private String name;
    private String rollNo;
    private String classId;
    private String className;
    private String sectionId;
    private String division;
    private String groupId;
    private String vehicleId;
    /**
     * -1 until marked, which is none of 0 to 3, so a new student is neither present nor not
     * applicable.
     */
    private int attendanceStatus = -1;

    public String getId() {
        return id;
    }

    /** Same as {@link #getId()}. */
    public String getStudentId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRollNo() {
        return rollNo;
    }

    /** Same as {@link #getRollNo()}. */
    public String getRollNumber() {
        return rollNo;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getDivision() {
        return division;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getVehicleId() {
        // A missing vehicle reads as "", so ids can be compared without a null check.
        return vehicleId == null ? "" : vehicleId;
    }

    public int getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(int attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    /** Same as {@link #setAttendanceStatus(int)}. */
    public void setStatus(int status) {
        this.attendanceStatus = status;
    }

    /**
     * Only status 1 counts as present; 0, 2, 3 and the unmarked -1 do not.
     */
    public boolean isPresent() {
        return attendanceStatus == 1;
    }

    /**
     * Only status 3; an unmarked student (-1) is not counted as not applicable.
     */
    public boolean isNotApplicable() {
        return attendanceStatus == 3;
    }
}
