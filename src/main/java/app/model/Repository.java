package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Leave options of the school: the leave types and the durations (full day, half day, ...) a leave
 * can be applied for. Not the session repository (app.callback2.Repository).
 */
public class Repository {
    /**
     * The lists start empty, and the getters hand out these same lists, so changes made through
     * them change this object.
     */
    private ArrayList<LeaveType> leaveTypes = new ArrayList<>();
    private ArrayList<Duration> durations = new ArrayList<>();

    public List<LeaveType> getLeaveTypes() {
        return leaveTypes;
    }

    public List<Duration> getDurations() {
        return durations;
    }

    /** A leave type (sick, casual, ...). */
    public static class LeaveType {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /** A leave duration; code "half_day" asks for the half of the day. */
    public static class Duration {
        private String id;
        private String name;
        private String code;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            // A missing code reads as "", so a caller can compare it with "half_day" without a
            // null check.
            return code == null ? "" : code;
        }
    }
}
