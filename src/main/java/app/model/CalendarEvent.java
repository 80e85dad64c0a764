package app.model;

/**
 * A school calendar event or holiday, for all classes and sections ("0") or one of them.
 */
public class CalendarEvent {
    private String title;
    private String description;
    private String startDate;
    private String endDate;
    /**
     * "0" means every class; it stays when the reply omits the field.
     */
    private String classId = "0";
    /**
     * "0" means every section, as for classId.
     */
    private String sectionId = "0";
    private boolean holiday;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getClassId() {
        return classId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public boolean isHoliday() {
        return holiday;
    }
}
