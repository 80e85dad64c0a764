package app.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reply of the sections request: the subjects and optional subjects (by id) that the sections
 * refer to, and the school day's lecture slots.
 */
public class SectionsResponse {
    /**
     * Keyed by id. The maps and the list start empty; SectionsSaveCallback stores the maps and
     * copies the slots into the session data.
     */
    private HashMap<String, SubjectInfo> subjects = new HashMap<>();
    private HashMap<String, OptionalSubjectInfo> optionalSubjects = new HashMap<>();
    private ArrayList<TimeSlot> timeSlots = new ArrayList<>();

    public HashMap<String, SubjectInfo> getSubjects() {
        return subjects;
    }

    public HashMap<String, OptionalSubjectInfo> getOptionalSubjects() {
        return optionalSubjects;
    }

    public ArrayList<TimeSlot> getTimeSlots() {
        return timeSlots;
    }
}
