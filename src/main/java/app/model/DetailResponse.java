package app.model;

import java.util.ArrayList;

/**
 * Timetable reply: the week's days, each with its periods.
 */
public class DetailResponse {
    /**
     * Empty when the reply lists no days.
     */
    private ArrayList<Day> days = new ArrayList<>();

    public ArrayList<Day> getDays() {
        return days;
    }

    /** One day of the timetable; date is the day's name in AppConstants.DAY_DATE_FORMAT (e.g. "Monday"). */
    public static class Day {
        private String date;
        /**
         * Periods of this day in the order the reply gives them.
         */
        private ArrayList<TimeTableDay> periods = new ArrayList<>();

        public String getDate() {
            return date;
        }

        public ArrayList<TimeTableDay> getPeriods() {
            return periods;
        }
    }
}
