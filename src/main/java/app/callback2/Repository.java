package app.callback2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fennevan.mbhsgoa.R;
import com.google.gson.Gson;

import app.model.Album;
import app.model.Assignment;
import app.model.Attachment;
import app.model.CalendarEvent;
import app.model.ClassInfo;
import app.model.Document;
import app.model.Homework;
import app.model.Meeting;
import app.model.MenuItemInfo;
import app.model.Notice;
import app.model.School;
import app.model.Settings;
import app.model.Student;
import app.model.SyllabusItem;
import app.model.UserAccount;
import okhttp3.Interceptor;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's one session: the persisted DataStore in data, the school's API in api, and the
 * requests and lookups the screens share.
 */
public class Repository {

    private static final String PREFS = "app_data";
    private static final String KEY_DATA = "data";

    /**
     * Adds the app's default headers to every request, and the stored account's auth token to those
     * that do not carry one.
     */
    private static final Interceptor HEADERS = chain -> {
        Request.Builder builder = chain.request().newBuilder();
        ApiConfig.addDefaultHeaders(builder);
        UserAccount account = getInstance().data.getPersonData();
        // The account is read when each request is sent, so a token stored after the API was built
        // is still added. A request that sets its own auth_token keeps it.
        if (chain.request().header("auth_token") == null && account != null && !account.getAuthToken().isEmpty()) {
            builder.addHeader("auth_token", account.getAuthToken());
        }
        return chain.proceed(builder.build());
    };

    /** The dashboard's features, in their order. */
    private static final String[] FEATURES = {"WF_HOMEWORK", "WF_ASSIGNMENTS", "WF_CIRCULARS", "WF_SMS",
            "WF_ATTENDANCE", "WF_TIMETABLE", "WF_EXAM_ROUTINE", "WF_RESULT", "WF_SYLLABUS", "WF_CALENDAR",
            "WF_HOLIDAY", "WF_LEAVE", "WF_MEETING", "WF_MEDIA", "WF_YOUTUBE", "WF_ACHIEVEMENTS",
            "WF_GPS_TRACKING", "WF_FEEDBACK", "WF_STUDENT", "WF_SCHOOL", "WF_WEBSITE", "WF_SOCIAL",
            "WF_WEBLOGIN"};

    /**
     * Typed AppSession, so AppSession.getInstance can return it without a cast.
     */
    static AppSession instance;

    public Context context;
    public DataStore data = new DataStore();
    public ApiService api;
    /** Feature key to its dashboard item (default title, icons, order). */
    public final HashMap<String, MenuItemInfo> menuItemMap = new HashMap<>();
    /** Scratch list the teacher's homework screen fills. */
    public final ArrayList<Homework> filteredHomework = new ArrayList<>();
    /** The stored notices grouped by month number ("1".."12"). */
    public final HashMap<String, ArrayList<Notice>> noticesByMonth = new HashMap<>();

    private final Gson gson = new Gson();

    /** Reports an action that either succeeds or fails with a message. */
    public interface ActionCallback {
        void onSuccess();

        void onError(String message);
    }

    /** Receives a request's result, or its error message. */
    public interface ObjectListener {
        void onResult(Object result);

        void onError(String message);
    }

    /** An ObjectListener for the callbacks that take a result listener. */
    public interface ResultListener extends ObjectListener {
    }

    /** The one instance; init(Context) must have run before it is used. */
    public static Repository getInstance() {
        if (instance == null) {
            // Made as an AppSession, so Repository and AppSession callers share one object.
            instance = new AppSession();
        }
        return instance;
    }

    /** Reads the stored data back (or starts empty) and builds the API. */
    public void init(Context context) {
        // The application context is kept rather than a screen's, so this long-lived instance
        // holds no activity.
        this.context = context.getApplicationContext();
        String json = prefs().getString(KEY_DATA, null);
        DataStore stored = json != null ? gson.fromJson(json, DataStore.class) : null;
        // With nothing stored, or stored JSON that reads back as null, the session starts empty.
        data = stored != null ? stored : new DataStore();
        // buildMenus needs the context set above. reload comes after the data is loaded because
        // the base URL comes from the stored school.
        buildMenus();
        reload();
    }

    /** Writes the data to the app's preferences as JSON. */
    public void save() {
        // The whole store is serialized on every save; apply() writes it to disk in the
        // background.
        prefs().edit().putString(KEY_DATA, gson.toJson(data)).apply();
    }

    /** Builds the API again, at the stored school's base URL once there is one. */
    public void reload() {
        School school = data.getSchool();
        String baseUrl = school != null && !TextUtils.isEmpty(school.getBaseUrl()) ? school.getBaseUrl() : ApiConfig.baseUrl;
        // Retrofit rejects a base URL whose path does not end in "/".
        if (!baseUrl.endsWith("/")) baseUrl += "/";
        // reload can run many times on the shared builder, and HEADERS is one static instance.
        // This check keeps it from being added twice, which would add the headers twice.
        if (!ApiConfig.httpClientBuilder.interceptors().contains(HEADERS)) {
            ApiConfig.httpClientBuilder.addInterceptor(HEADERS);
        }
        ApiConfig.retrofitBuilder = new Retrofit.Builder().baseUrl(baseUrl).client(ApiConfig.httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                // On a device Retrofit calls back on the main thread by itself; on the JVM (Robolectric) it does not.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post);
        ApiConfig.retrofit = ApiConfig.retrofitBuilder.build();
        // Calls already enqueued on the previous api still finish against the old base URL.
        api = ApiConfig.retrofit.create(ApiService.class);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Fills menuItemMap: each feature with the title (string wf_...) and icons (drawables ic_wf_...,
     * ic_top_wf_...) named after its key.
     */
    private void buildMenus() {
        menuItemMap.clear();
        for (int i = 0; i < FEATURES.length; i++) {
            // For example, "WF_HOMEWORK" looks up string wf_homework and drawables ic_wf_homework
            // and ic_top_wf_homework.
            String name = FEATURES[i].toLowerCase();
            // getIdentifier returns 0 when no such resource exists; the title then falls back to
            // the key, while icon ids of 0 are passed on as they are.
            int title = resource(name, "string");
            // i + 1 makes the order 1-based: WF_HOMEWORK is 1 and WF_WEBLOGIN is 23.
            menuItemMap.put(FEATURES[i], new MenuItemInfo(FEATURES[i], title != 0 ? context.getString(title) : FEATURES[i],
                    resource("ic_" + name, "drawable"), resource("ic_top_" + name, "drawable"), i + 1));
        }
    }

    private int resource(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The logged-in account (auth token, user ids, enabled features); empty before a login. */
    public UserAccount getSession() {
        return data.getPersonData();
    }

    public boolean isLoggedIn() {
        return getSession() != null && !TextUtils.isEmpty(getSession().getAuthToken());
    }

    public Settings getSettings() {
        return data.getSettings();
    }

    public String getSchoolName() {
        return data.getSchool() != null ? data.getSchool().getName() : "";
    }

    /** The school's title for a feature key, as its menus name it, else the default title. */
    public String getMenuTitle(String key) {
        // An empty or absent school title falls back to the default title, and an unknown key to
        // the key itself.
        String title = data.getMainData() != null ? data.getMainData().getMenus().get(key) : null;
        if (!TextUtils.isEmpty(title)) return title;
        return menuItemMap.containsKey(key) ? menuItemMap.get(key).getTitle() : key;
    }

    /** The school's word for homework. */
    public String getHomeworkLabel() {
        return getMenuTitle("WF_HOMEWORK");
    }

    public ArrayList<Student> getStudents() {
        return data.getStudents();
    }

    /** The classes of the parent's children. */
    public ArrayList<ClassInfo> getClasses() {
        return data.getClassList();
    }

    /** All classes by id. */
    public HashMap<String, ClassInfo> getClassMap() {
        return data.getClasses();
    }

    /** The school's events and holidays, as the main data brought them. */
    public ArrayList<CalendarEvent> getCalendarEvents() {
        return data.getMainData() != null && data.getMainData().getCalendarEvents() != null
                ? data.getMainData().getCalendarEvents() : new ArrayList<>();
    }

    public ArrayList<Notice> getNotices() {
        return data.notices;
    }

    public HashMap<String, ArrayList<Notice>> getNoticesByMonth() {
        return noticesByMonth;
    }

    /** When notices were last fetched, in milliseconds; 0 = never. */
    public long getLastSyncTime() {
        // This is the notices' sync time, not DataStore.lastSyncTime, which is used for
        // assignments.
        return data.noticesSyncTime;
    }

    public void setLastSyncTime(long time) {
        data.noticesSyncTime = time;
    }

    public ArrayList<Album> getAlbums() {
        return data.albums;
    }

    public ArrayList<Assignment> getAssignments() {
        return data.assignmentList;
    }

    public ArrayList<SyllabusItem> getSyllabi() {
        return data.syllabusList;
    }

    public HashMap<String, Attachment> getAssignmentAttachments() {
        return data.assignmentAttachments;
    }

    public HashMap<String, Attachment> getSyllabusDownloads() {
        return data.syllabusDownloads;
    }

    public HashMap<String, Attachment> getExamAttachments() {
        return data.examAttachments;
    }

    /** A downloaded file, by its URL (or its id when it has no URL). */
    public Attachment getAttachment(String key) {
        return data.downloadedFiles.get(key);
    }

    /** The teacher's homework with this local id, or null. */
    public Homework getHomework(long sid) {
        for (Homework homework : data.getHomeworks()) {
            if (homework.getSid() == sid) return homework;
        }
        return null;
    }

    /**
     * Stores the homework as pending (a new one gets a local id; an edited one replaces its
     * stored copy); the sync service sends it.
     */
    public void saveHomework(Homework homework, boolean isViewMode) {
        // Only in view mode is a stored copy looked up. A view-mode homework with no stored copy
        // is saved as new with a fresh local id.
        Homework stored = isViewMode ? getHomework(homework.getSid()) : null;
        if (stored != null) {
            data.getHomeworks().remove(stored);
        } else {
            // The local id is the save time in milliseconds.
            homework.setSid(System.currentTimeMillis());
        }
        // An edited homework that was already synced goes back to pending, so the edit is sent
        // again.
        homework.setSyncStatus("pending upload");
        // The entry is appended, so an edited homework moves to the end of the list.
        data.getHomeworks().add(homework);
        save();
    }

    /** Removes the homework here and asks the server to delete it. */
    public void deleteHomework(Homework homework) {
        // The local copy is removed before the server replies.
        data.getHomeworks().remove(homework);
        save();
        api.deleteHomework(getSession().getAuthToken(), homework.getId()).enqueue(new VerifyCallback(this, null));
    }

    /** Fetches the documents of one type; the listener gets the list (ArrayList of Document). */
    public void getDocuments(final String type, final ObjectListener listener) {
        api.getDocuments(getSession().getAuthToken(), type).enqueue(new Callback<ArrayList<Document>>() {
            @Override
            public void onResponse(Call<ArrayList<Document>> call, Response<ArrayList<Document>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Only this type's list is replaced; lists of other types stay stored.
                    data.documents.put(type, response.body());
                    save();
                    // The listener runs after the save, on the main thread.
                    listener.onResult(response.body());
                } else {
                    listener.onError(context.getString(R.string.unable_to_fetch_data));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Document>> call, Throwable t) {
                listener.onError(context.getString(R.string.unable_to_fetch_data));
            }
        });
    }

    /** Fetches the meetings of one type and stores them; the listener gets them as a Collection. */
    public void getMeetings(int type, final ObjectListener listener) {
        api.getMeetings(getSession().getAuthToken(), type).enqueue(new Callback<ArrayList<Meeting>>() {
            @Override
            public void onResponse(Call<ArrayList<Meeting>> call, Response<ArrayList<Meeting>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    for (Meeting meeting : response.body()) {
                        // Meetings are merged by id: a reply entry replaces the stored one, and
                        // stored meetings the reply leaves out remain.
                        data.getMeetings().put(meeting.getId(), meeting);
                    }
                    save();
                    // The listener gets only the reply's list, not the merged map.
                    listener.onResult(response.body());
                } else {
                    listener.onError(context.getString(R.string.unable_to_fetch_data));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Meeting>> call, Throwable t) {
                listener.onError(context.getString(R.string.unable_to_fetch_data));
            }
        });
    }

    /** Asks the server to send an OTP to the user's phone; the listener gets the ApiResponse. */
    public void sendOtp(String phone, String username, ResultListener listener) {
        api.sendOtp(phone, username).enqueue(new FetchCallback(this, listener));
    }

    /** Sets a new password for the user; the listener gets the reply's data map. */
    public void resetPassword(String password, String userId, ObjectListener listener) {
        api.resetPassword(password, userId).enqueue(new MapCallback2(this, listener));
    }

    /** Fetches the badge counts and stores them. */
    public void getBadgeCounts(ActionCallback listener) {
        api.getBadgeCounts(getSession().getAuthToken()).enqueue(new MapCallback(this, listener));
    }
}
