/*
 * Shows exam results for a student chosen from a spinner filled with the session's student names,
 * with ExamSelectionListener receiving spinner changes. loadResults fetches result groups from the
 * API and parses each group's JSON text into MarkEntry objects. setupPagerTabs then puts one
 * NutshellResultFragment tab per group into the pager, or shows a no-data message when there are
 * none. examId and studentId are static, so their values outlive any one activity instance.
 * Storage permissions are requested at creation.
 */
package com.fennevan.schoolgoa.Activities;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;
import app.callback.ExamSelectionListener;
import app.callback.PermissionRequestActivity;
import app.adapter.SectionPagerAdapter;
import app.model.ResultGroup;
import app.model.Student;
import app.model.MarkEntry;
import app.fragments.NutshellResultFragment;
import app.callback2.AppSession;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultActivity extends PermissionRequestActivity {

    public static String examId;
    public static String studentId;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Spinner studentSpinner;
    public TextView classText;
    public TextView rollNoText;
    public TextView noDataText;
    public int selectedPosition = 0;

    /**
     * Builds a fresh adapter on each call, so tabs from an earlier load are replaced. Each
     * fragment gets its group's getData() value as KEY_DATA, and the group title becomes its tab
     * label.
     */
    public static void setupPagerTabs(ResultActivity resultActivity, ViewPager viewpagerExamResult, ArrayList<ResultGroup> resultGroups) {

        SectionPagerAdapter mPagerAdapter = new SectionPagerAdapter(resultActivity.getSupportFragmentManager());

        for (int i = 0; i < resultGroups.size(); i++) {

            Fragment fragment = new NutshellResultFragment();
            Bundle args = new Bundle();
            args.putSerializable("KEY_DATA", resultGroups.get(i).getData());
            fragment.setArguments(args);
            mPagerAdapter.addFragment(fragment, resultGroups.get(i).getTitle());
        }

        viewpagerExamResult.setAdapter(mPagerAdapter);
        resultActivity.tabLayout.setupWithViewPager(viewpagerExamResult);
        resultActivity.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // An empty list leaves the pager without pages and shows the message instead.
        resultActivity.noDataText.setVisibility(mPagerAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        viewPager = findViewById(R.id.viewpager_nutshell_result);
        tabLayout = findViewById(R.id.tabs_nutshell_result);

        studentSpinner = findViewById(R.id.sp_student_result);

        classText = findViewById(R.id.tv_class_result);
        rollNoText = findViewById(R.id.tv_rollno_result);
        noDataText = findViewById(R.id.tv_no_data_ar);

        noDataText.setText(getString(R.string.no_s_added_yet, getString(R.string.result)));

        ArrayList<String> spinnerData = new ArrayList<>();

        // When the session has no student list, the spinner stays empty. Names are added in list
        // order, so a spinner position equals an index into getStudents().
        if (AppSession.getInstance().getStudents() != null) {

            for (int i = 0; i < AppSession.getInstance().getStudents().size(); i++) {

                Student child = AppSession.getInstance().getStudents().get(i);
                spinnerData.add(child.getName());

            }
        }

        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerData);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        studentSpinner.setAdapter(spinnerAdapter);
        studentSpinner.setOnItemSelectedListener(new ExamSelectionListener(this));

        studentId = getIntent().getStringExtra("studentId");

        if (studentId != null) {

            // The studentId extra is used as a spinner position, so it must be a decimal integer;
            // Integer.parseInt throws NumberFormatException otherwise.
            studentSpinner.setSelection(Integer.parseInt(studentId));
        }

        requestPermissionsWithRationale(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, R.string.permission_for_photo);
    }

    public final void loadResults() {

        // The progress indicator is hidden in both onResponse and onFailure.
        AppUtils.showProgress(this, null);

        // Results are fetched for the logged-in user's id and the static examId, which holds the
        // id of the student picked in the spinner.
        AppSession.getInstance().api.fetchResults(AppSession.getInstance().getSession().getId(), examId).enqueue(
                new Callback<ArrayList<ResultGroup>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ResultGroup>> apiCall,
                                           Response<ArrayList<ResultGroup>> apiResponse) {

                        AppUtils.hideProgress();
                        // A null body, as Retrofit gives for an error status, skips parsing and
                        // leaves the tabs as they were.
                        if (apiResponse.body() != null) {

                            try {

                                for (int i = 0; i < apiResponse.body().size(); i++) {

                                    // Each group carries its marks as JSON text. For example, an
                                    // array with one object holding subject, exam_marks,
                                    // max_marks, grade, subject_id and show_grade yields one
                                    // MarkEntry.
                                    JSONArray jsonArray = new JSONArray(apiResponse.body().get(i).getJsonData());

                                    ArrayList<MarkEntry> markEntries = new ArrayList<>();

                                    for (int j = 0; j < jsonArray.length(); j++) {

                                        JSONObject jsonMarkEntry = jsonArray.getJSONObject(j);
                                        MarkEntry markEntry = new MarkEntry();
                                        // getString and getInt throw JSONException when a key is
                                        // missing. That ends the whole loop in the catch below, so
                                        // no tabs are built for that response.
                                        markEntry.setExamMarks(jsonMarkEntry.getString("exam_marks"));
                                        markEntry.setGrade(jsonMarkEntry.getString("grade"));
                                        markEntry.setMaxMarks(jsonMarkEntry.getString("max_marks"));
                                        markEntry.setSubject(jsonMarkEntry.getString("subject"));
                                        markEntry.setSubjectId(jsonMarkEntry.getString("subject_id"));
                                        markEntry.setShowGrade(jsonMarkEntry.getInt("show_grade"));
                                        // A result given as a file has action "download" and its attachment id.
                                        markEntry.setAction(jsonMarkEntry.optString("action"));
                                        // optString returns an empty string when a key is absent,
                                        // so action and attachment_id may be left out of an entry.
                                        markEntry.setAttachmentId(jsonMarkEntry.optString("attachment_id"));

                                        markEntries.add(markEntry);
                                    }

                                    // The parsed marks are stored back on the same group objects
                                    // that setupPagerTabs then receives.
                                    apiResponse.body().get(i).setMarks(markEntries);
                                }

                                setupPagerTabs(ResultActivity.this, viewPager, apiResponse.body());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<ResultGroup>> apiCall, Throwable t) {

                        AppUtils.hideProgress();
                    }
                }
        );
    }
}
