package app.callback2;

import app.model.Album;
import app.model.Assignment;
import app.model.Attachment;
import app.model.AttendanceRecord;
import app.model.BadgeCount;
import app.model.ClassInfo;
import app.model.Document;
import app.model.ExamRoutine;
import app.model.Feedback;
import app.model.Homework;
import app.model.MainDataResponse;
import app.model.Meeting;
import app.model.Notice;
import app.model.OptionalSubjectInfo;
import app.model.SaveResponse;
import app.model.School;
import app.model.Settings;
import app.model.Student;
import app.model.SubjectInfo;
import app.model.SyllabusItem;
import app.model.TimeSlot;
import app.model.UserAccount;
import app.model.Video;
import app.school.client.models.SavedCredentials;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Supplier;

/**
 * The app's persisted state; Repository.save writes it as JSON and init reads it back, so it holds
 * only models, lists, maps, strings and numbers.
 */
public class DataStore {

    /**
     * This is null until a school is chosen; Repository.reload then falls back to
     * ApiConfig.baseUrl.
     */
    public School school;
    /** The logged-in account; an empty one (no auth token) before a login. */
    public UserAccount personData = new UserAccount();
    public Settings settings = new Settings();
    /**
     * This is null until the main data has come; getLeaveOptions, getMenuTitle and
     * getCalendarEvents check for that.
     */
    public MainDataResponse mainData;
    public MainDataResponse schoolDetails;
    /** Class id to class, as the server sends them. */
    public HashMap<String, ClassInfo> classes = new HashMap<>();
    /** The classes of the parent's children, sorted by id. */
    public ArrayList<ClassInfo> classList = new ArrayList<>();
    public ArrayList<Student> students = new ArrayList<>();
    public HashMap<String, SubjectInfo> subjects = new HashMap<>();
    public HashMap<String, OptionalSubjectInfo> optionalSubjects = new HashMap<>();
    public ArrayList<TimeSlot> timeSlots = new ArrayList<>();
    public HashMap<String, BadgeCount> badgeCounts = new HashMap<>();
    public ArrayList<Notice> notices = new ArrayList<>();
    /** When notices were last fetched, in milliseconds; 0 = never. */
    public long noticesSyncTime;
    /** Since when the assignments are fetched, in milliseconds; 0 = all of them. */
    public long lastSyncTime;
    /** Documents by type ("circular", "achvt", ...). */
    public HashMap<String, ArrayList<Document>> documents = new HashMap<>();
    /** The teacher's homework, including entries written here and not yet sent. */
    public ArrayList<Homework> homeworks = new ArrayList<>();
    /** Attendance sheets marked here; status "pending" until sent. */
    public ArrayList<AttendanceRecord> attendanceRecords = new ArrayList<>();
    public ArrayList<Assignment> assignmentList = new ArrayList<>();
    public ArrayList<SyllabusItem> syllabusList = new ArrayList<>();
    public ArrayList<ExamRoutine> examRoutines = new ArrayList<>();
    /** Downloaded files by item id. */
    public HashMap<String, Attachment> assignmentAttachments = new HashMap<>();
    public HashMap<String, Attachment> syllabusDownloads = new HashMap<>();
    public HashMap<String, Attachment> examAttachments = new HashMap<>();
    /** Other downloaded files by URL, or by id when they have no URL. */
    public HashMap<String, Attachment> downloadedFiles = new HashMap<>();
    /** Meetings by id. */
    public HashMap<String, Meeting> meetings = new HashMap<>();
    public ArrayList<Album> albums = new ArrayList<>();
    public ArrayList<Video> videos = new ArrayList<>();
    /** When videos were last fetched, in milliseconds; 0 = never. */
    public long videosUpdatedAt;
    public ArrayList<Feedback> feedbacks = new ArrayList<>();
    /** Feedback replies by sender id or group. */
    public HashMap<String, ArrayList<Feedback>> feedbackReplies = new HashMap<>();
    /** The last successful login, filled in on the login screen. */
    public SavedCredentials credentials;
    public String fcmToken = "";
    public boolean tokenSent;

    public School getSchool() {
        return school;
    }

    public void setSchool(School school) {
        this.school = school;
    }

    public UserAccount getPersonData() {
        return personData;
    }

    public void setPersonData(UserAccount personData) {
        this.personData = personData;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public MainDataResponse getMainData() {
        return mainData;
    }

    public void setMainData(MainDataResponse mainData) {
        this.mainData = mainData;
    }

    public MainDataResponse getSchoolDetails() {
        return schoolDetails;
    }

    public void setSchoolDetails(MainDataResponse schoolDetails) {
        this.schoolDetails = schoolDetails;
    }

    public HashMap<String, ClassInfo> getClasses() {
        return classes;
    }

    public void setClasses(HashMap<String, ClassInfo> classes) {
        // A null becomes an empty map, so after this setter readers of classes need no null check.
        this.classes = classes != null ? classes : new HashMap<>();
    }

    public ArrayList<ClassInfo> getClassList() {
        return classList;
    }

    public void setClassList(ArrayList<ClassInfo> classList) {
        this.classList = classList;
    }

    public ArrayList<Student> getStudents() {
        return students;
    }

    public void setStudents(ArrayList<Student> students) {
        this.students = students;
    }

    public HashMap<String, SubjectInfo> getSubjects() {
        return subjects;
    }

    public void setSubjects(HashMap<String, SubjectInfo> subjects) {
        this.subjects = subjects;
    }

    public HashMap<String, OptionalSubjectInfo> getOptionalSubjects() {
        return optionalSubjects;
    }

    public void setOptionalSubjects(HashMap<String, OptionalSubjectInfo> optionalSubjects) {
        this.optionalSubjects = optionalSubjects;
    }

    public ArrayList<TimeSlot> getTimeSlots() {
        return timeSlots;
    }

    public HashMap<String, BadgeCount> getBadgeCounts() {
        return badgeCounts;
    }

    public void setBadgeCounts(HashMap<String, BadgeCount> badgeCounts) {
        this.badgeCounts = badgeCounts;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public ArrayList<Homework> getHomeworks() {
        return homeworks;
    }

    public ArrayList<AttendanceRecord> getAttendanceRecords() {
        return attendanceRecords;
    }

    public void setAssignmentList(ArrayList<Assignment> assignmentList) {
        this.assignmentList = assignmentList;
    }

    public void setSyllabusList(ArrayList<SyllabusItem> syllabusList) {
        this.syllabusList = syllabusList;
    }

    public ArrayList<ExamRoutine> getExamRoutines() {
        return examRoutines;
    }

    public void setExamRoutines(ArrayList<ExamRoutine> examRoutines) {
        this.examRoutines = examRoutines;
    }

    public HashMap<String, Meeting> getMeetings() {
        return meetings;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public long getVideosUpdatedAt() {
        return videosUpdatedAt;
    }

    public void setVideosUpdatedAt(long videosUpdatedAt) {
        this.videosUpdatedAt = videosUpdatedAt;
    }

    /** The leave options that came with the main data; get() is null until they have come. */
    public Supplier<app.model.Repository> getLeaveOptions() {
        // mainData is read when get() runs, not when the supplier is made. A supplier taken before
        // the main data arrives therefore yields the options once they have come.
        return () -> mainData != null ? mainData.getLeaveOptions() : null;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public boolean isTokenSent() {
        return tokenSent;
    }

    public void setTokenSent(boolean tokenSent) {
        this.tokenSent = tokenSent;
    }

    /** The entries written here and sent to the server: the homework and the attendance sheets. */
    public Entries getEntries() {
        // Entries reads the store's fields each time it runs, so it sees lists that were replaced
        // after it was made.
        return new Entries();
    }

    /** The locally written entries, marked synced as the server's save replies arrive. */
    public class Entries {

        /** Marks the entry the reply names (by type and local id) as synced, with the server's id. */
        public void update(SaveResponse response) {
            // The type is compared without case. Any type other than "attendance" is treated as
            // homework.
            if ("attendance".equalsIgnoreCase(response.getType())) {
                for (AttendanceRecord record : attendanceRecords) {
                    // The reply carries the local id as text, so sid is compared as a string.
                    // Every matching sheet is marked, and attendance gets no server id.
                    if (String.valueOf(record.getSid()).equals(response.getLocalId())) record.setStatus("synced");
                }
            } else {
                // A reply whose local id matches no stored homework changes nothing.
                for (Homework homework : homeworks) {
                    if (String.valueOf(homework.getSid()).equals(response.getLocalId())) {
                        // The server id is stored here; deleteHomework later sends this id to the
                        // server.
                        homework.setId(response.getId());
                        homework.setSyncStatus("synced");
                    }
                }
            }
        }
    }
}
