package app.model;

/**
 * One period of a timetable day: the period's name or time and its subject.
 */
public class TimeTableDay {
    /**
     * Free text as received; the period may be a name or a time.
     */
    private String period;
    private String subject;

    public String getPeriod() {
        return period;
    }

    public String getSubject() {
        return subject;
    }
}
