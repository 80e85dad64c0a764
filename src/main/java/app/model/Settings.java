package app.model;

/**
 * The school's app settings: the current academic session and the homework settings.
 */
public class Settings {
    private AcademicSession session = new AcademicSession();
    private HomeworkSettings homeworkSettings = new HomeworkSettings();

    public AcademicSession getSession() {
        // A null session is replaced by a kept default, so this never returns null; that default's
        // id is 0.
        if (session == null) session = new AcademicSession();
        return session;
    }

    public HomeworkSettings getHomeworkSettings() {
        // Same for homework settings: never null, and the defaults below apply.
        if (homeworkSettings == null) homeworkSettings = new HomeworkSettings();
        return homeworkSettings;
    }

    /** The academic year; id is the school's number for it. */
    public static class AcademicSession {
        private int id;

        public int getId() {
            return id;
        }
    }

    /** Homework settings: how many days back the parent's homework list starts; how many images a homework takes. */
    public static class HomeworkSettings {
        /**
         * Defaults when no value is set: the list starts 7 days back and a homework takes up to 3
         * images.
         */
        private int defaultRangeDays = 7;
        private int maxImages = 3;

        public int getMaxImages() {
            return maxImages;
        }

        public int getDefaultRangeDays() {
            return defaultRangeDays;
        }
    }
}
