package app.callback2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.model.Album;
import app.model.ApiResponse;
import app.model.AppInfo;
import app.model.Assignment;
import app.model.AttendanceRecord;
import app.model.BadgeCount;
import app.model.ClassInfo;
import app.model.DetailResponse;
import app.model.Document;
import app.model.ExamRoutine;
import app.model.Feedback;
import app.model.Homework;
import app.model.Leave;
import app.model.LeaveApplyResult;
import app.model.MainDataResponse;
import app.model.Meeting;
import app.model.Notice;
import app.model.ResultGroup;
import app.model.SaveResponse;
import app.model.SectionsResponse;
import app.model.School;
import app.model.Settings;
import app.model.StatusResponse;
import app.model.Student;
import app.model.SyllabusItem;
import app.model.TokenRequest;
import app.model.UserAccount;
import app.model.VehicleLocation;
import app.model.Video;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The school server's API, for Retrofit: every request the app makes. Paths are "api/" and the
 * request's name in lower_snake; the logged-in user's token goes in the "auth_token" header;
 * request values are query parameters (GET) or form fields (POST) named in lower_snake; objects
 * are sent and answered as JSON (Gson) with the field names of the app.model classes. Dates are
 * "yyyy-MM-dd", times "yyyy-MM-dd HH:mm:ss" ("0000-00-00 00:00:00" = since ever). Every method
 * returns a retrofit2.Call.
 */
public interface ApiService {

    // --- school, login, password ---

    /** The school a school code stands for (with its server's base URL). */
    @GET("api/verify_school_code")
    Call<School> verifySchoolCode(@Query("code") String code);

    @FormUrlEncoded
    @POST("api/login")
    Call<UserAccount> login(@Field("username") String username, @Field("password") String password);

    /** Makes an OTP for the user with that phone number and sends it. */
    @FormUrlEncoded
    @POST("api/send_otp")
    Call<ApiResponse> sendOtp(@Field("phone") String phone, @Field("username") String username);

    @FormUrlEncoded
    @POST("api/resend_otp")
    Call<ApiResponse> resendOtp(@Field("username") String username, @Field("phone") String phone);

    /** Checks the OTP; data is the user's id on success. */
    @FormUrlEncoded
    @POST("api/verify_otp")
    Call<ApiResponse> verifyOtp(@Field("otp") String otp, @Field("username") String username, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/reset_password")
    Call<ApiResponse<HashMap<String, String>>> resetPassword(@Field("password") String password, @Field("user_id") String userId);

    // --- dashboard ---

    /** Stores the device's push token for the user; answers "true". */
    @POST("api/register_token")
    Call<String> registerToken(@Body TokenRequest request, @Header("auth_token") String authToken);

    /** Same as {@link #registerToken(TokenRequest, String)}. */
    @POST("api/register_token")
    Call<String> sendFcmToken(@Body TokenRequest request, @Header("auth_token") String authToken);

    /** New-item counts per feature key, given the counts the app holds. */
    @POST("api/get_notifications")
    Call<HashMap<String, BadgeCount>> getNotifications(@Body Map<String, BadgeCount> badgeCounts);

    /** New-item counts per feature key. */
    @GET("api/get_badge_counts")
    Call<HashMap<String, BadgeCount>> getBadgeCounts(@Header("auth_token") String authToken);

    /** The school's details, links, feature titles, calendar events and leave options. */
    @GET("api/get_menus")
    Call<MainDataResponse> getMenus(@Header("auth_token") String authToken);

    /** Same reply as {@link #getMenus(String)}, for the school-details screen. */
    @GET("api/get_menus")
    Call<MainDataResponse> getSchoolDetails(@Header("auth_token") String authToken);

    @GET("api/get_app_version")
    Call<AppInfo> getAppVersion(@Header("auth_token") String authToken);

    /** Classes by id, with their sections. */
    @GET("api/fetch_classes")
    Call<HashMap<String, ClassInfo>> fetchClasses(@Header("auth_token") String authToken);

    /** Same as {@link #fetchClasses(String)}. */
    @GET("api/fetch_classes")
    Call<HashMap<String, ClassInfo>> fetchClassInfo(@Header("auth_token") String authToken);

    /** Subjects, optional subjects and lecture slots. */
    @GET("api/get_sections")
    Call<SectionsResponse> getSections(@Header("auth_token") String authToken);

    /** The user's students (a parent's children; a teacher's school). */
    @GET("api/fetch_students")
    Call<ArrayList<Student>> fetchStudents(@Header("auth_token") String authToken);

    /** The school's students changed since the time given (teacher attendance). */
    @GET("api/get_student_attendance")
    Call<ArrayList<Student>> getStudentAttendance(@Query("school_id") String schoolId, @Query("since") String since);

    /** Academic session and homework settings. */
    @GET("api/get_settings")
    Call<Settings> getSettings(@Header("auth_token") String authToken);

    /** The school's videos changed since the time given. */
    @GET("api/get_videos")
    Call<ArrayList<Video>> getVideos(@Query("since") String since);

    // --- features ---

    /** Notices for the user since the time given. */
    @GET("api/fetch_notices")
    Call<ArrayList<Notice>> fetchNotices(@Query("user_id") String userId, @Query("since") String since);

    /** Documents of one category ("circular", "achvt", ...). */
    @GET("api/get_documents")
    Call<ArrayList<Document>> getDocuments(@Header("auth_token") String authToken, @Query("type") String type);

    /** Homework of the student's class set between the two dates. */
    @GET("api/get_student_homework")
    Call<ArrayList<Homework>> getStudentHomework(@Query("user_id") String userId, @Query("start_date") String startDate,
                                                 @Query("end_date") String endDate, @Query("student_id") String studentId);

    /** Stores a homework written on the device (teacher), with its attachment file (or null); answers its server id. */
    @Multipart
    @POST("api/save_homework")
    Call<SaveResponse> saveHomework(@Header("auth_token") String authToken, @Part("homework") Homework homework,
                                   @Part MultipartBody.Part attachment);

    @FormUrlEncoded
    @POST("api/delete_homework")
    Call<StatusResponse> deleteHomework(@Header("auth_token") String authToken, @Field("id") String id);

    /** Assignments for the user's children changed since the time given. */
    @GET("api/get_assignments")
    Call<ArrayList<Assignment>> getAssignments(@Query("user_id") String userId, @Query("since") String since);

    /** Syllabus entries for the user's children changed since the time given. */
    @GET("api/get_syllabus")
    Call<ArrayList<SyllabusItem>> getSyllabus(@Query("user_id") String userId, @Query("since") String since);

    /** The student's attendance days in one month ("MM", "yyyy"). */
    @GET("api/get_attendance")
    Call<ArrayList<AttendanceRecord>> getAttendance(@Query("user_id") String userId, @Query("month") String month,
                                                    @Query("year") String year, @Query("student_id") String studentId);

    /** Stores an attendance sheet marked on the device (teacher). */
    @POST("api/save_attendance")
    Call<SaveResponse> saveAttendance(@Header("auth_token") String authToken, @Body AttendanceRecord attendance);

    @GET("api/get_exam_routines")
    Call<ArrayList<ExamRoutine>> getExamRoutines(@Header("auth_token") String authToken);

    /** The result groups of one of the user's students (all of them when student_id is empty). */
    @GET("api/fetch_results")
    Call<ArrayList<ResultGroup>> fetchResults(@Query("user_id") String userId, @Query("student_id") String studentId);

    /** The week's timetable of the student's class. */
    @GET("api/get_time_table")
    Call<DetailResponse> getTimeTable(@Query("since") String since, @Query("student_id") String studentId,
                                     @Query("class_id") String classId);

    /** The user's own leave applications (user from the auth_token header). */
    @GET("api/get_my_leaves")
    Call<ArrayList<Leave>> getMyLeaves();

    /** Leave applications waiting for the user's approval (user from the auth_token header). */
    @GET("api/get_pending_leaves")
    Call<ArrayList<Leave>> getPendingLeaves();

    /** Applies for a leave (user from the auth_token header); answers the leave balance left. */
    @FormUrlEncoded
    @POST("api/apply_leave")
    Call<LeaveApplyResult> applyLeave(@Field("leave_type_id") String leaveTypeId, @Field("duration_id") String durationId,
                                     @Field("start_date") String startDate, @Field("end_date") String endDate,
                                     @Field("half_day_duration") String halfDayDuration, @Field("reason") String reason);

    /** Approves or rejects a leave: action "approved" or "rejected". */
    @FormUrlEncoded
    @POST("api/submit_leave_action")
    Call<ApiResponse> submitLeaveAction(@Field("leave_id") String leaveId, @Field("action") String action);

    /** Meetings of one type (1 = upcoming, 2 = past). */
    @GET("api/get_meetings")
    Call<ArrayList<Meeting>> getMeetings(@Header("auth_token") String authToken, @Query("type") int type);

    /** Schedules a meeting; answers the stored meeting (or one with error set). */
    @FormUrlEncoded
    @POST("api/save_meeting")
    Call<Meeting> saveMeeting(@Header("auth_token") String authToken, @Field("title") String title,
                             @Field("start_date") String startDate, @Field("end_date") String endDate,
                             @Field("url") String url, @Field("audience") String audience);

    /** Albums changed since the time given. */
    @GET("api/fetch_albums")
    Call<ArrayList<Album>> fetchAlbums(@Header("auth_token") String authToken, @Query("since") String since);

    /** The vehicle's latest position. */
    @GET("api/get_vehicle_location")
    Call<ApiResponse<VehicleLocation>> getVehicleLocation(@Query("vehicle_id") String vehicleId, @Query("api_key") String apiKey);

    /** Feedback messages of the user and the school's replies. */
    @GET("api/get_feedbacks")
    Call<ArrayList<Feedback>> getFeedbacks(@Header("auth_token") String authToken);
}
