/*
 * Builds the school app's home screen: a navigation drawer and two dashboard grids made from the
 * features the session enables, with unread-badge counts on each tile. onCreate wires the views,
 * rebuilds the menu, registers the push token and starts the background sync service, then
 * loadData fires parallel requests whose callbacks store results in the shared Repository
 * singleton. One chain runs in order: classes are fetched and saved, then students, then a
 * per-class list is derived from both. Tapping a drawer entry or a grid tile goes through
 * openFeature, which maps a feature key to a screen and clears that feature's badge.
 */
package com.fennevan.schoolgoa.Activities;

import android.Manifest;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Services.DataSyncService;
import com.fennevan.schoolgoa.notifications.BroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import app.util.AppUtils;
import app.callback.PermissionRequestActivity;
import app.school.core.activities.TokenCallback;
import app.school.core.activities.ConfigCallback;
import app.school.core.activities.SectionCallback;
import app.school.core.activities.ResumeCallback;
import app.callback.MainDataCallback;
import app.model.MenuItemInfo;
import app.model.VersionInfo;
import app.model.AppInfo;
import app.model.TokenRequest;
import app.model.ClassInfo;
import app.model.BadgeCount;
import app.model.Student;
import app.school.core.data.AppEvents;
import app.callback2.ClassCallback;
import app.callback2.DataStore;
import app.school.core.data.NotificationsCallback;
import app.callback2.Repository;
import app.callback2.SettingsCallback;
import app.school.core.data.SectionsSaveCallback;
import app.dialogs.LinksDialog;
import app.dialogs.SocialLinksDialog;

import androidx.appcompat.app.ActionBarDrawerToggle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends PermissionRequestActivity for requestPermissionsWithRationale and listens to its own
 * drawer, so drawer taps arrive in onNavigationItemSelected.
 */
public class MainActivity extends PermissionRequestActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public DrawerLayout drawerLayout;
    public RecyclerView dashboardGrid;
    public RecyclerView dashboardTopGrid;
    public NavigationView navigationView;
    public View btnRefreshTopAbm;
    /**
     * Sorted list of enabled features, shared by the drawer and the main grid adapter; rebuildMenu
     * clears and refills it in place, and the drawer item ids index into it.
     */
    public ArrayList<MenuItemInfo> menuItems = new ArrayList<>();

    /**
     * Static forwarders let code holding a MainActivity reference rebuild the dashboard, refresh
     * grids, rebuild the section list or load students without calling the instance methods
     * directly.
     */
    public static void buildDashboard(MainActivity mainActivity) {
        mainActivity.rebuildMenu();
    }

    /**
     * Feature keys shown in the top strip, in this order; a key is skipped when the Repository has
     * no MenuItemInfo for it.
     */
    public static final String[] Top_Menu = {
            "WF_HOMEWORK",
            "WF_ASSIGNMENTS",
            "WF_CIRCULARS",
            "WF_SMS"
    };

    public static void refreshMainGrid(MainActivity mainActivity) {
        mainActivity.refreshMainGridAndTop();
    }

    public static void buildSectionList(MainActivity mainActivity) {
        mainActivity.buildSectionListData();
    }

    public static void fetchStudents(final MainActivity mainActivity) {
        mainActivity.fetchStudentList();
    }

    //top list
    public ArrayList<MenuItemInfo> topItems = new ArrayList<>();
    /**
     * Starts as an empty VersionInfo so showUpdateDialog can run in onResume before the version
     * request has answered.
     */
    public VersionInfo versionInfo = new VersionInfo();
    /**
     * Receives the app-version reply requested in loadData, stores it and may show the update
     * dialog at once; a failed call is only logged, so no dialog appears.
     */
    public final Callback<AppInfo> updateCallback = new Callback<AppInfo>() {
        @Override
        public void onResponse(Call<AppInfo> call, Response<AppInfo> response) {
            if (response.body() != null) {
                // Uses the nested version object when the reply has one, otherwise the body
                // itself, which the assignment requires to be a VersionInfo.
                versionInfo = (response.body().getVersion() == null ?
                        response.body()
                        :
                        response.body().getVersion());
                showUpdateDialog();
            }
        }

        @Override
        public void onFailure(Call<AppInfo> call, Throwable t) {
            Log.d("MainActivity", "onFailure() called with: call = [" + call + "], t = [" + t + "]");
        }
    };

    //Navigation
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a closed drawer lets back leave the activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: the content view must exist before views are found and before
        // setTitle, which writes into a toolbar TextView, and the drawer and grids must be found
        // before rebuildMenu uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes any notification the app posted under id 888 now that the dashboard is open.
        notificationManager.cancel(888);

        navigationView = findViewById(R.id.nav_view);
        getSupportFragmentManager();
        dashboardGrid = findViewById(R.id.rv_grid_fd);
        dashboardTopGrid = findViewById(R.id.rv_top_grid_fd);
        navigationView.setNavigationItemSelectedListener(this);
        // Goes through the overridden setTitle, so the school name also appears in the custom
        // toolbar title view.
        setTitle(Repository.getInstance().data.getSchool().getName());
        // Builds the drawer and grids from the cached session features, so the screen is filled
        // before any network reply.
        rebuildMenu();
        final Toolbar toolbar = findViewById(R.id.toolbar);
        btnRefreshTopAbm = toolbar.findViewById(R.id.btn_refresh_top_abm);
        AppEvents.onDashboardShown();
        // The toolbar refresh button is hidden on this screen.
        btnRefreshTopAbm.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        // The toggle is registered as the drawer listener so the toolbar icon animates with the
        // drawer.
        drawerLayout.setDrawerListener(toggle);
        // sync the drawer indicator with the current drawer state
        toggle.syncState();

        // Turns on the notification broadcast receiver component without killing the app process.
        ComponentName receiver = new ComponentName(this, BroadcastManager.class);
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        FirebaseApp.initializeApp(this);
        // Fetches the messaging token asynchronously; the block below runs on success and on
        // failure.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                if (task.getException() != null) {
                    task.getException().getMessage();
                }
            } else {
                String token = Objects.requireNonNull(task.getResult()).getToken();
                // A new token is saved and marked unsent so the check below sends it to the
                // server.
                if (!Repository.getInstance().data.getFcmToken().equals(token)) {
                    Repository.getInstance().data.setTokenSent(false);
                    Repository.getInstance().data.setFcmToken(token);
                    Repository.getInstance().save();
                }
            }
            // Sends the stored token when it is non-empty and not yet sent; this also runs after a
            // failed fetch, using the previously stored token.
            if (Repository.getInstance().data.getFcmToken() != null) {
                if (!Repository.getInstance().data.isTokenSent() && !Repository.getInstance().data.getFcmToken().isEmpty()) {
                    TokenRequest tokenRequest = new TokenRequest();
                    tokenRequest.setToken(Repository.getInstance().data.getFcmToken());
                    Repository.getInstance().api.registerToken(tokenRequest, Repository.getInstance().getSession().getAuthToken())
                            .enqueue(new TokenCallback(MainActivity.this));
                }

            }
        });

        // Starts the network requests once the views and menu are in place.
        loadData();
        boolean isMyServiceRunning = false;
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Looks through running services for DataSyncService by class name and starts it only when
        // none matches.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (DataSyncService.class.getName().equals(service.service.getClassName())) {
                isMyServiceRunning = true;
                break;
            }
        }
        if (!isMyServiceRunning) {
            Intent intent = new Intent(MainActivity.this, DataSyncService.class);
            startService(intent);
        }

        // Asks for external storage read and write access, showing the given rationale string when
        // needed.
        requestPermissionsWithRationale(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                R.string.permission_for_read_write_general
        );
    }

    /**
     * Static, so it lasts across activity instances for the life of the process; only cancelling
     * the optional update dialog sets it.
     */
    public static boolean updateDialogShownOneTime;


    @Override
    public void onResume() {
        super.onResume();
        // Each resume may show the update dialog again, until the user cancels the optional one.
        showUpdateDialog();
        Repository repository = Repository.getInstance();
        ResumeCallback resumeCallback = new ResumeCallback(this);
        // Requests notifications using the current badge counts; the reply is handled by
        // NotificationsCallback with ResumeCallback.
        repository.api.getNotifications(repository.data.getBadgeCounts())
                .enqueue(new NotificationsCallback(repository, resumeCallback));
        // Rebinds both grids so badge counts changed while away, such as ones cleared by
        // openFeature, are redrawn.
        refreshMainGridAndTop();
    }

    /**
     * Shows an update prompt when the stored version says one is available and the optional dialog
     * has not been cancelled; returns whether a dialog was shown.
     */
    public final boolean showUpdateDialog() {
        if (versionInfo != null && versionInfo.isUpdateAvailable()) {
            if (!updateDialogShownOneTime) {
                // A force-update value of "0" gives a dismissable dialog; any other value gives
                // one that cannot be cancelled.
                if (versionInfo.getForceUpdate().equals("0")) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(
                            this);
                    builder.title(getString(R.string.update_available));
                    builder.content(getString(R.string.new_version_of_app_is_available));
                    builder.positiveText(getString(R.string.update));
                    builder.cancelable(true);
                    builder.canceledOnTouchOutside(true);
                    builder.onPositive((dialog, which) -> openPlayStore());
                    builder.negativeText(getString(R.string.cancel));
                    builder.negativeFocus(true);
                    // Only this cancel button marks the prompt as shown; closing by back or an
                    // outside touch leaves the flag clear, so it returns on the next resume.
                    builder.onNegative((dialog, which) -> {
                        dialog.dismiss();
                        updateDialogShownOneTime = true;
                    });
                    builder.show();
                } else {
                    // Forced update: no cancel button, and back or outside touches do not close
                    // it, so the user can only go to the store.
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                    builder.title(getString(R.string.update_available));
                    builder.content(getString(R.string.new_version_of_app_is_available));
                    builder.positiveText(getString(R.string.update));
                    builder.cancelable(false);
                    builder.canceledOnTouchOutside(false);
                    builder.onPositive((dialog, which) -> openPlayStore());
                    builder.show();
                }
                // True also for the optional dialog; it is false only when no update is pending or
                // the optional dialog was cancelled.
                return true;
            }
        }
        return false;
    }

    /**
     * Redraws both grids from their current lists without rebuilding the menu; each grid is
     * skipped when it or its adapter is missing.
     */
    public final void refreshMainGridAndTop() {
        if (dashboardGrid != null) {
            if (dashboardGrid.getAdapter() != null) {
                dashboardGrid.getAdapter().notifyDataSetChanged();
            }
        }
        refreshTopGrid();
    }

    /**
     * When a network is connected, starts every dashboard request in parallel; replies may arrive
     * in any order and each callback writes its own part of the Repository.
     */
    public final void loadData() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        // Offline shows this long toast and also the network_error toast below, and no request is
        // sent.
        if (!isConnected) {
            Toast.makeText(this, "Not connected to Internet!", Toast.LENGTH_LONG).show();
        }
        if (isConnected) {
            Repository repository = Repository.getInstance();
            // Class info and menus are stored by their callbacks; the menus reply goes to
            // MainDataCallback, which receives this activity.
            repository.api.fetchClassInfo(repository.getSession().getAuthToken()).enqueue(new ClassCallback(repository));
            Repository.getInstance().api.getMenus(Repository.getInstance().getSession().getAuthToken())
                    .enqueue(new MainDataCallback(this));
            Repository.getInstance().getBadgeCounts(new ConfigCallback(this));
            Repository sectionRepository = Repository.getInstance();
            SectionCallback sectionCallback = new SectionCallback(this);
            sectionRepository.api.getSections(sectionRepository.getSession().getAuthToken())
                    .enqueue(new SectionsSaveCallback(sectionRepository, sectionCallback));
            // Settings are stored with no follow-up callback, as null is passed.
            sectionRepository.api.getSettings(sectionRepository.getSession().getAuthToken()).enqueue(new SettingsCallback(sectionRepository, null));
            AppEvents.onRefreshRequested();
            Repository.getInstance().api.getAppVersion(
                    Repository.getInstance().getSession().getAuthToken())
                    .enqueue(updateCallback);
            // Starts the ordered chain: classes, then students, then the section list.
            fetchClassesAndSections();
        } else {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a progress indicator and fetches the class map; a reply stores it, then
     * fetchStudentList runs and later hides the progress.
     */
    public final void fetchClassesAndSections() {
        AppUtils.showProgress(this, null);
        Repository.getInstance().api.fetchClasses(Repository.getInstance().getSession().getAuthToken()).enqueue(
                new Callback<HashMap<String, ClassInfo>>() {
                    @Override
                    public void onResponse(Call<HashMap<String, ClassInfo>> call,
                                  Response<HashMap<String, ClassInfo>> response) {
                        Repository repository = Repository.getInstance();
                        // The body is stored as returned, even when the response is an error; a
                        // null body is stored as an empty map.
                        HashMap<String, ClassInfo> classes = response.body();
                        repository.data.setClasses(classes);
                        repository.save();
                        AppEvents.onClassesLoaded();
                        // Students are fetched only after the class map is saved, because
                        // buildSectionListData reads both.
                        fetchStudents(MainActivity.this);
                    }

                    @Override
                    public void onFailure(Call<HashMap<String, ClassInfo>> call, Throwable t) {
                        Log.d("MainActivity", "on failure classes and sections");
                        Toast.makeText(
                                MainActivity.this,
                                R.string.unable_to_fetch_data,
                                Toast.LENGTH_SHORT
                        ).show();
                        // On failure the chain stops here, so the progress indicator is hidden
                        // here.
                        AppUtils.hideProgress();
                    }
                }
        );
    }

    /**
     * Mirrors every title change into the toolbar TextView; it needs the content view set, so it
     * must run after setContentView.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        ((TextView) findViewById(R.id.tv_title_top_abm)).setText(title);
    }

    /**
     * Loads students and, on success, saves them and derives the class list; the progress shown by
     * fetchClassesAndSections is hidden first on every reply.
     */
    public final void fetchStudentList() {
        Repository.getInstance().api.fetchStudents(Repository.getInstance().getSession().getAuthToken()).enqueue(
                new Callback<ArrayList<Student>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Student>> call, Response<ArrayList<Student>> response) {
                        AppUtils.hideProgress();
                        // A success code with a null body and a failing reply with no error body
                        // both end here with no message.
                        if (response.isSuccessful() && response.body() != null) {
                            Repository repository = Repository.getInstance();
                            ArrayList<Student> students = response.body();
                            repository.data.setStudents(students);
                            repository.save();
                            buildSectionList(MainActivity.this);
                        } else if (response.errorBody() != null) {
                            try {
                                Toast.makeText(
                                        getApplicationContext(),
                                        response.errorBody().string(),
                                        Toast.LENGTH_LONG).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Student>> call, Throwable t) {
                        Log.d("MainActivity", "on failure students");
                        Toast.makeText(getApplicationContext(),
                                "Internet not connected ", Toast.LENGTH_LONG).show();
                        AppUtils.hideProgress();
                    }
                }
        );
    }

    /**
     * Opens the app's store page: first the store app's market URI, then, when no app handles
     * that, the web page.
     */
    public final void openPlayStore() {
        final String appPackageName = "com.fennevan.mbhsgoa";
        try {
            startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                    "market://details?id=" + appPackageName)
                    )
            );
        } catch (android.content.ActivityNotFoundException anfe) {
            // Reached only when no installed app handles the market: scheme.
            startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                    "https://play.google.com/store/apps/details?id="
                                            + appPackageName
                            )
                    )
            );
        }
    }

    /**
     * Redraws the top strip only; skipped until the grid and its adapter exist.
     */
    public final void refreshTopGrid() {
        if (dashboardTopGrid != null) {
            if (dashboardTopGrid.getAdapter() != null) {
                dashboardTopGrid.getAdapter().notifyDataSetChanged();
            }

        }
    }

    /**
     * Derives one ClassInfo per distinct class id among the stored students, filling name and
     * sections from the class map, sorted by numeric id, and saves it; with no student list
     * nothing changes.
     */
    public final void buildSectionListData() {
        if (Repository.getInstance().getStudents() != null) {
            int count = Repository.getInstance().getStudents().size();
            ArrayList<ClassInfo> classInfoArrayList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // The class map is read again for each student and may come from the earlier
                // classes request.
                HashMap<String, ClassInfo> sectionHashMap = Repository.getInstance().getClassMap();

                // Linear duplicate check: an id already in the result list is skipped.
                if (classInfoArrayList.size() != 0) {
                    boolean found = false;
                    for (int j = 0; j < classInfoArrayList.size(); j++) {
                        if (classInfoArrayList.get(j).getId().equals(
                                Repository.getInstance().getStudents().get(i).getClassId())) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        ClassInfo classInfo = new ClassInfo();
                        classInfo.setId(Repository.getInstance().getStudents().get(i).getClassId());
                        Log.d("asdf", sectionHashMap.get(Repository.getInstance().getStudents().get(i).getClassId())
                                + " " + Repository.getInstance().getStudents().get(i).getClassId());
                        // For later students an unseen class id is added only when the class map
                        // has it.
                        if (sectionHashMap.get(Repository.getInstance().getStudents().get(i).getClassId()) != null) {
                            classInfo.setName(sectionHashMap.get(
                                    Repository.getInstance().getStudents().get(i).getClassId()).getName());
                            classInfo.setSections(sectionHashMap.get(
                                    Repository.getInstance().getStudents().get(i).getClassId()).getSections());
                            classInfoArrayList.add(classInfo);
                        }
                    }
                } else {
                    // The first student's class is always added, even when the map lacks it,
                    // leaving name and sections unset.
                    ClassInfo classInfo = new ClassInfo();
                    classInfo.setId(Repository.getInstance().getStudents().get(i).getClassId());
                    if (sectionHashMap.get(Repository.getInstance().getStudents().get(i).getClassId()) != null) {
                        classInfo.setName(sectionHashMap.get(
                                Repository.getInstance().getStudents().get(i).getClassId()).getName());
                        classInfo.setSections(sectionHashMap.get(
                                Repository.getInstance().getStudents().get(i).getClassId()).getSections());
                    }
                    classInfoArrayList.add(classInfo);
                }
            }
            if (classInfoArrayList.size() > 0) {
                // Ids must parse as int. Example: students in classes "10", "3", "10" give [10,
                // 3], sorted to [3, 10].
                Collections.sort(classInfoArrayList,
                        (o1, o2) -> Integer.parseInt(o1.getId())
                                - Integer.parseInt(o2.getId()));
            }
            Repository repository = Repository.getInstance();
            // An empty list is still saved when the student list is empty.
            repository.data.setClassList(classInfoArrayList);
            repository.save();
        }
    }

    //Menu
    public final void rebuildMenu() {
        // Both lists are cleared in place, not replaced, because the adapters built below read
        // these same fields.
        menuItems.clear();
        topItems.clear();
        Menu menu = navigationView.getMenu();
        menu.clear();


        // A feature appears when its session value is non-zero and the Repository knows it; its
        // title comes from getMenuTitle.
        for (Map.Entry<String, Integer> entry : Repository.getInstance().getSession().getFeatures().entrySet()) {
            if (entry.getValue() != 0) {
                MenuItemInfo item = Repository.getInstance().menuItemMap.get(
                        entry.getKey());
                if (item != null) {
                    item = item.withTitle(
                            Repository.getInstance().getMenuTitle(entry.getKey())
                    );
                }
                if (item != null) {
                    menuItems.add(item);
                }
            }
        }
        // The top strip ignores the session feature flags and shows each known key from Top_Menu.
        for (int i = 0; i < Top_Menu.length; i++) {
            MenuItemInfo item = Repository.getInstance().menuItemMap.get(Top_Menu[i]);
            if (item != null) {
                item = item.withTitle(
                        Repository.getInstance().getMenuTitle(Top_Menu[i])
                );
            }
            if (item != null) {
                topItems.add(item);
            }
        }
        // Ascending by each item's order value; drawer item ids come from positions after this
        // sort.
        Collections.sort(menuItems,
                (o1, o2) -> o1.getOrder() - o2.getOrder()
        );

        // Item n gets item id and order n, so onNavigationItemSelected maps id n to
        // menuItems[n-1]. Example with 3 features: ids 1 to 3, the loop ends at id 4 and order 4.
        int id = 1, order = 1;
        for (; order <= menuItems.size(); id++, order++) {
            MenuItemInfo item = menuItems.get(order - 1);
            menu.add(id, order, order, item.getTitle()).setIcon(item.getIcon());
        }
        // Logout and footer use fixed item ids 1001 and 1002, placed last: with 3 features they
        // get order 5 and 6.
        menu.add(++id, 1001, ++order, R.string.logout).setIcon(R.drawable.ic_exit_to_app_black_24dp);
        menu.add(++id, 1002, ++order, R.string.copyright_footer_note);
        // Main grid adapter: plain icons, bound from menuItems; a new adapter is made on every
        // rebuild.
        RecyclerView.Adapter<DashboardViewHolder> gridAdapter = new RecyclerView.Adapter<DashboardViewHolder>() {
            @NonNull
            @Override
            public DashboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new DashboardViewHolder(
                        getLayoutInflater().inflate(R.layout.dashboard_grid_row, parent, false)
                );
            }

            @Override
            public void onBindViewHolder(@NonNull DashboardViewHolder holder, int position) {
                holder.bind(
                        menuItems.get(position),
                        false
                );
            }


            @Override
            public int getItemCount() {
                return menuItems.size();
            }
        };
        // Top strip adapter: the same view holder, but binds the top icon and reads topItems.
        RecyclerView.Adapter<DashboardViewHolder> topAdapter = new RecyclerView.Adapter<DashboardViewHolder>() {
            @NonNull
            @Override
            public DashboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new DashboardViewHolder(
                        getLayoutInflater().inflate(R.layout.dashboard_top_item, parent, false)
                );
            }

            @Override
            public void onBindViewHolder(@NonNull DashboardViewHolder holder, int position) {
                holder.bind(
                        topItems.get(position),
                        true
                );
            }


            @Override
            public int getItemCount() {
                return topItems.size();
            }
        };
        // Setting new adapters shows the rebuilt lists; refreshTopGrid then redraws the strip
        // again.
        dashboardTopGrid.setAdapter(topAdapter);
        dashboardGrid.setAdapter(gridAdapter);
        refreshTopGrid();
    }

    /**
     * Opens the screen or link for a feature key, then clears that feature's badge count whichever
     * branch ran.
     */
    public void openFeature(String key) {
        // Read before the switch so the badge can be reset after the screen is launched.
        final BadgeCount badgeCountVo = Repository.getInstance().data.getBadgeCounts().get(key);
        switch (key) {
            case "WF_ACHIEVEMENTS": {
                Intent intent = new Intent(this, BaseDocumentActivity.class);
                // One document activity serves several features; the string extra chooses which
                // document kind it shows.
                intent.putExtra("KEY_DOCUMENT_TYPE", "achvt");
                startActivity(intent);
                break;
            }
            case "WF_ATTENDANCE":
                // Attendance and homework also signal a refresh event before opening.
                AppEvents.onRefreshRequested();
                startActivity(new Intent(this, AttendanceActivity.class));
                break;
            case "WF_CALENDAR":
                startActivity(new Intent(this, EventsActivity.class));
                break;
            case "WF_CIRCULARS": {
                Intent intent = new Intent(this, BaseDocumentActivity.class);
                intent.putExtra("KEY_DOCUMENT_TYPE", "circular");
                startActivity(intent);
                break;
            }
            case "WF_EXAM_ROUTINE":
                startActivity(new Intent(this, ExamRoutineActivity.class));
                break;
            case "WF_HOMEWORK":
                AppEvents.onRefreshRequested();
                startActivity(new Intent(this, HomeworkActivity.class));
                break;
            case "WF_ASSIGNMENTS":
                startActivity(new Intent(this, AssignmentActivity.class));
                break;
            case "WF_FEEDBACK":
                startActivity(new Intent(this, FeedbackListActivity.class));
                break;
            case "WF_GPS_TRACKING":
                startActivity(new Intent(this, TrackVehicleActivity.class));
                break;
            case "WF_HOLIDAY":
                startActivity(new Intent(this, HolidaysActivity.class));
                break;
            case "WF_LEAVE":
                startActivity(new Intent(this, LeaveListActivity.class));
                break;
            case "WF_MEDIA":
                startActivity(new Intent(this, MediaActivity.class));
                break;
            case "WF_MEETING":
                startActivity(new Intent(this, MeetingsActivity.class));
                break;
            case "WF_RESULT":
                startActivity(new Intent(this, ResultActivity.class));
                break;
            case "WF_SMS":
                startActivity(new Intent(this, NoticeActivity.class));
                break;
            case "WF_STUDENT":
                startActivity(new Intent(this, StudentListActivity.class));
                break;
            case "WF_SCHOOL":
                startActivity(new Intent(this, SchoolDetailsActivity.class));
                break;
            case "WF_SYLLABUS":
                startActivity(new Intent(this, SyllabusActivity.class));
                break;
            case "WF_TIMETABLE":
                startActivity(new Intent(this, TimeTableActivity.class));
                break;

            case "WF_YOUTUBE":
                startActivity(new Intent(this, VideosActivity.class));
                break;
            case "WF_WEBLOGIN":
                // Opens the school's base URL with its "/posapp" part removed.
                AppUtils.openUrl(
                        this,
                        Repository.getInstance().data.getSchool().getBaseUrl().replace(
                                "/posapp",
                                "")
                );
                break;
            case "WF_WEBSITE": {
                final ArrayList<String> links = Repository
                        .getInstance().data.getMainData().getWebsiteLinks();
                // No links does nothing; one link opens directly; several open a dialog given the
                // list and title in its arguments.
                if (links.size() > 0) {
                    if (links.size() == 1) {
                        AppUtils.openUrl(this, links.get(0));
                    } else {
                        final String title = getString(R.string.website);
                        FragmentManager fm = getSupportFragmentManager();
                        LinksDialog dialog = new LinksDialog();
                        Bundle args = new Bundle();
                        args.putStringArrayList("KEY_DATA", links);
                        args.putString("KEY_TITLE", title);
                        dialog.setArguments(args);
                        dialog.show(fm, "dialog");
                    }
                }
                break;
            }
            case "WF_SOCIAL":
                final ArrayList<String> links = Repository.getInstance()
                        .data.getMainData().getSocialLinks();
                if (links.size() > 0) {
                    if (links.size() == 1) {
                        AppUtils.openUrl(this, links.get(0));
                    } else {
                        final String title = getString(R.string.social_links);
                        FragmentManager fm = getSupportFragmentManager();
                        SocialLinksDialog dialog = new SocialLinksDialog();
                        Bundle args = new Bundle();
                        args.putStringArrayList("KEY_DATA", links);
                        args.putString("KEY_TITLE", title);
                        dialog.setArguments(args);
                        dialog.show(fm, "dialog");
                    }
                }
                break;
            // Keys with no case, including ones from the server, only show a coming-soon toast.
            default:
                Toast.makeText(this, R.string.feature_coming_soom, Toast.LENGTH_SHORT).show();
                break;
        }
        // Clearing the badge here is seen on the next grid redraw, such as the one in onResume.
        if (badgeCountVo != null) {
            badgeCountVo.reset();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Ids 1 to menuItems.size() are feature entries, so id n opens menuItems[n-1]; 1001 and
        // 1002 are the fixed entries.
        if (item.getItemId() <= menuItems.size()) {
            openFeature(menuItems.get(item.getItemId() - 1).getKey());

        } else if (item.getItemId() == 1001) {

            // Logout asks first; "no" passes a null listener, so it only closes the dialog.
            AppUtils.showAlertDialog(
                    this,
                    getString(R.string.logout_confirmation),
                    R.string.confirm,
                    R.string.yes,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // clear all the data and start SplashActivity
                            Repository repository = Repository.getInstance();
                            // Replaces all stored data with a fresh DataStore, saves it and
                            // reinitialises the Repository before going back to the splash screen
                            // and closing this one.
                            repository.data = null;
                            repository.data = new DataStore();
                            repository.save();
                            repository.init(repository.context);
                            startActivity(new Intent(MainActivity.this, SplashActivity.class));
                            finish();
                        }
                    },
                    R.string.no,
                    null
            );
        } else if (item.getItemId() == 1002) {
            // The footer entry opens the website link string resource.
            AppUtils.openUrl(
                    this,
                    getString(R.string.fennevan_website_link)
            );
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        // Returning true marks the selection as handled; the drawer is closed for every entry,
        // including logout while its dialog is shown.
        return true;
    }

    /**
     * View holder shared by both grids; the layout passed in decides the look, and bind takes care
     * of top versus main differences.
     */
    public final class DashboardViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final View rootView;
        public final TextView notifyCountView;

        public DashboardViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById
                    (R.id.iv_icon_dashboard_grid_row);
            titleView = itemView.findViewById(R.id.tv_title_dashboard_grid_row);
            rootView = itemView;
            notifyCountView = itemView.findViewById(
                    R.id.tv_notify_count);
        }

        /**
         * Fills a tile from a menu item, wires its tap to openFeature and shows its badge count
         * from the Repository.
         */
        public void bind(final MenuItemInfo item, boolean isTop) {
            titleView.setText(item.getTitle());
            // Main tiles use the item's icon; top tiles use its separate top icon.
            if (!isTop) {
                iconView.setImageResource(item.getIcon());
            } else {
                iconView.setImageResource(item.getTopIcon());
            }
            rootView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openFeature(item.getKey());
                        }
                    }
            );

            // A key with no badge entry counts as 0, which hides the badge.
            int badgeCount = 0;
            final BadgeCount badgeCountVo = Repository.getInstance().data.getBadgeCounts().get(item.getKey());
            if (badgeCountVo != null) {
                badgeCount = badgeCountVo.getCount();
            }
            if (badgeCount != 0) {
                notifyCountView.setVisibility(View.VISIBLE);
                // Counts above 99 are shortened, so 150 shows "99+" and 42 shows "42".
                if (badgeCount > 99) {
                    notifyCountView.setText("99+");
                } else {
                    notifyCountView.setText(badgeCount + "");
                }
            } else {
                notifyCountView.setVisibility(View.GONE);
            }
        }
    }
}
