/*
 * Fills the exam routine list at once from the routines kept in the session data, then asks the
 * server for them while a progress indicator shows, handing the response to ExamRoutineCallback
 * with this activity. The list the adapter draws is the exams field itself, so any code that
 * refills it must also notify the adapter and call updateEmptyView for the screen to match.
 * Storage read and write permissions are requested on each creation.
 */
package com.fennevan.schoolgoa.Activities;

import android.Manifest;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.adapter.AssignmentAdapter;
import app.callback.ExamRoutineCallback;
import app.callback.PermissionRequestActivity;
import app.callback2.AppSession;
import app.model.ExamRoutine;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * The school's exam routines: the stored ones at once, then the server's; each can be viewed and
 * its file downloaded and opened.
 */
public class ExamRoutineActivity extends PermissionRequestActivity {
    public RecyclerView examList;
    public AssignmentAdapter examAdapter;
    public final ArrayList<ExamRoutine> exams = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_routine);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(AppSession.getInstance().getMenuTitle("WF_EXAM_ROUTINE"));
        examList = findViewById(R.id.rv_exam_routine_aer);
        // Filled before the adapter is built, so the first draw already shows the stored routines
        // without a notify call.
        exams.addAll(AppSession.getInstance().data.getExamRoutines());
        examAdapter = new AssignmentAdapter(exams, this);
        examList.setAdapter(examAdapter);
        // Judged on the stored routines only, so the empty text can show until a server answer
        // changes the list.
        updateEmptyView();

        // Shown before the request is queued and with no message text.
        AppUtils.showProgress(this, null);
        // The request carries the session's auth token; the activity itself is passed to the
        // callback, which handles the answer.
        AppSession.getInstance().api.getExamRoutines(AppSession.getInstance().getSession().getAuthToken())
                .enqueue(new ExamRoutineCallback(this));

        // The routines' files are saved to storage.
        requestPermissionsWithRationale(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, R.string.permission_for_read_write_general);
    }

    /** Shows the empty text when there is no routine. */
    public void updateEmptyView() {
        TextView emptyView = findViewById(R.id.tv_no_data_aer);
        if (exams.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(getString(R.string.no_s_available, getString(R.string.exam_routine)));
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
