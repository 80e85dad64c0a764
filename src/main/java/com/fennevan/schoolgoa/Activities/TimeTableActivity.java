/*
 * Shows a time table for a student chosen from a spinner. onCreate lists every Repository student
 * by name and gives the spinner a StudentSelectionListener. fetchAttendance requests the table for
 * the selected student's id and class id through Repository's API with ObjectCallback. Its
 * listener hides the progress dialog and passes the response's days to showAttendanceList, which
 * places a TimeTableFragment in the container or shows the no-data text. The static showTimeTable
 * forwards a list to that same method.
 */
package com.fennevan.schoolgoa.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.fennevan.mbhsgoa.R;

import app.callback.StudentSelectionListener;
import app.callback2.ObjectCallback;
import app.callback2.Repository;
import app.fragments.TimeTableFragment;
import app.model.DetailResponse;
import app.util.AppUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class TimeTableActivity extends AppCompatActivity {
    public Spinner studentSpinner;
    public ViewGroup container;

    /**
     * Static entry point that passes the list straight to showAttendanceList.
     */
    public static void showTimeTable(TimeTableActivity activity, ArrayList<DetailResponse.Day> list) {
        activity.showAttendanceList(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.time_table));

        container = findViewById(R.id.ll_data_att);
        studentSpinner = findViewById(R.id.sp_student_att);
        // Names are added in Repository order, so a spinner position is also an index into
        // getStudents, which fetchAttendance relies on.
        List<String> studentNames = new ArrayList<>();
        for (int i = 0; i < Repository.getInstance().getStudents().size(); i++)
            studentNames.add(Repository.getInstance().getStudents().get(i).getName());
        ArrayAdapter<String> serviceAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, studentNames);
        serviceAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
        studentSpinner.setAdapter(serviceAdapter);
        studentSpinner.setOnItemSelectedListener(new StudentSelectionListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Log.d("", "home pressed");
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void fetchAttendance() {
        AppUtils.showProgress(this, getString(R.string.fetching_data));
        Repository repository = Repository.getInstance();
        Repository.ResultListener listener = new Repository.ResultListener() {
            @Override
            public void onResult(Object object) {

                // The result is cast to DetailResponse; a result of any other type throws
                // ClassCastException here.
                final DetailResponse response = (DetailResponse) object;
                AppUtils.hideProgress();
                showAttendanceList(response.getDays());
            }

            @Override
            public void onError(String message) {

                AppUtils.hideProgress();
                // On failure only an alert is shown; the current fragment or no-data text stays as
                // it was.
                AppUtils.showAlertDialog(TimeTableActivity.this, getString(R.string.unable_to_fetch_data), R.string.error, R.string.ok, null, -1, null);
            }
        };
        String studentId = Repository.getInstance().getStudents().get(studentSpinner.getSelectedItemPosition()).getStudentId();
        String classId = Repository.getInstance().getStudents().get(studentSpinner.getSelectedItemPosition()).getClassId();
        repository.api.getTimeTable("0000-00-00 00:00:00", studentId, classId).enqueue(new ObjectCallback(repository, listener));
    }

    public final void showAttendanceList(ArrayList<DetailResponse.Day> attendanceList) {

        // A null list and an empty list are both treated as no data.
        if (attendanceList != null && attendanceList.size() > 0) {

            findViewById(R.id.tv_no_data_att).setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            int containerId = container.getId();
            // A new fragment is built on each call; replace removes whatever the container held
            // before.
            TimeTableFragment fragment = new TimeTableFragment(attendanceList);
            // Replace the container's content with the time table fragment
            transaction.replace(containerId, fragment, "tag");
            // commit schedules the transaction, so the fragment is attached after this method
            // returns, not during it.
            transaction.commit();
        } else {

            container.setVisibility(View.GONE);
            findViewById(R.id.tv_no_data_att).setVisibility(View.VISIBLE);
        }
    }
}
