/*
 * Lists the students kept by Repository through StudentListAdapter, under the "WF_STUDENT" menu
 * title. When that list is empty, a message is shown instead of rows. The list is read only while
 * onCreate runs.
 */
package com.fennevan.schoolgoa.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.adapter.StudentListAdapter;
import app.callback2.Repository;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The parent's children as the dashboard stored them, with class and roll number; each row's
 * button shows the details.
 */
public class StudentListActivity extends AppCompatActivity {
    public RecyclerView studentList;
    public StudentListAdapter studentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(Repository.getInstance().getMenuTitle("WF_STUDENT"));
        studentList = findViewById(R.id.rv_students_asl);
        // The adapter gets the list as Repository returns it at this moment.
        studentAdapter = new StudentListAdapter(Repository.getInstance().getStudents(), this);
        studentList.setAdapter(studentAdapter);

        TextView emptyView = findViewById(R.id.tv_no_data_asl);
        // An empty list leaves the RecyclerView without rows and shows the no-student text in its
        // place.
        if (Repository.getInstance().getStudents().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(getString(R.string.no_student_assigned));
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes the activity; the superclass still receives the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
