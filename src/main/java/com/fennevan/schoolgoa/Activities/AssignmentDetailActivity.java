/*
 * Shows one assignment read from AppConstants.selectedAssignment, which must be set before this
 * activity starts. It displays the title, the description when it is not empty, and the class name
 * looked up by class id in the session's class map. A deadline row with a note of the days left is
 * shown only when the deadline parses. Pressing the up arrow finishes the activity.
 */
package com.fennevan.schoolgoa.Activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;
import app.callback2.AppConstants;
import app.callback2.AppSession;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;

/**
 * @class AssignmentDetailActivity
 * Activity to show assignment details
 */
public class AssignmentDetailActivity extends AppCompatActivity {
    public TextView titleView;
    public TextView descriptionView;
    public TextView classView;
    public TextView deadlineView;
    public LinearLayout descriptionLayout;
    public LinearLayout deadlineLayout;
    /**
     * Text beside the deadline telling whether it is past, today, or how many days away.
     */
    public TextView deadlineNoteView ;

    /**
     * Method invoked on the creation of this activity.
     * Calls the parent onCreate method, sets the layout for this page,
     * retrieves views, sets text for these views
     *
     * @param savedInstanceState : onCreate method param
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is the s_details string filled with the word for assignment.
        getSupportActionBar().setTitle(getString(R.string.s_details,getString(R.string.assignment)));

        titleView = findViewById(R.id.tv_title_assignment_details);
        descriptionView = findViewById(R.id.tv_description_assignment_details);
        classView = findViewById(R.id.tv_class_assignment_details);
        TextView subjectView = findViewById(R.id.tv_subject_assignment_details);
        deadlineView = findViewById(R.id.tv_deadline_assignment_details);
        descriptionLayout = findViewById(R.id.ll_description_assignment_details);
        deadlineLayout = findViewById(R.id.ll_deadline_assignment_details);
        deadlineNoteView = findViewById(R.id.tv_deadline_note_assignment_details);

        titleView.setText(AppConstants.selectedAssignment.getTitle());

        // An empty description hides its whole row instead of showing a blank label.
        if (!AppConstants.selectedAssignment.getDescription().equals("")) {
            descriptionView.setText(AppConstants.selectedAssignment.getDescription());
            descriptionLayout.setVisibility(View.VISIBLE);
        } else {
            descriptionLayout.setVisibility(View.GONE);
        }

        // The class id must be a key in getClassMap(); the name comes from the mapped class entry.
        classView.setText(AppSession.getInstance().getClassMap().get(AppConstants.selectedAssignment.getClassId()).getName());

        if(!TextUtils.isEmpty(AppConstants.selectedAssignment.getDeadline())){
            // A deadline that does not match AppConstants.DEADLINE_FORMAT gives null and hides the
            // row, as an empty deadline does below.
            Date deadlineDate = AppUtils.parseDate(AppConstants.selectedAssignment.getDeadline(), AppConstants.DEADLINE_FORMAT);
            if(deadlineDate == null){
                deadlineLayout.setVisibility(View.GONE);
            }else{
                String date = AppUtils.formatDate(deadlineDate, AppConstants.DEADLINE_DISPLAY_FORMAT);
                deadlineView.setText(date);
                deadlineLayout.setVisibility(View.VISIBLE);
                // The assignment works out the days left from the parsed date; a negative count
                // means the deadline has passed.
                int days = AppConstants.selectedAssignment.getDaysLeft(deadlineDate);
                if(days < 0){
                    deadlineNoteView.setText(getString(R.string.past_due_date));
                    // Only past deadlines get the colorDeadlinePast text colour.
                    deadlineNoteView.setTextColor(this.getResources().getColor(R.color.colorDeadlinePast));

                }else if(days == 0){
                    deadlineNoteView.setText(getString(R.string.due_today));
                }else if(days == 1){
                    // One day uses the singular due_in_d_day string; two or more use
                    // due_in_d_days, e.g. 3 days left fills it with 3.
                    deadlineNoteView.setText(getString(R.string.due_in_d_day,days));
                }else{
                    deadlineNoteView.setText(getString(R.string.due_in_d_days,days));
                }
            }
        }else{
            deadlineLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Method invoked when a menu item in options menu is selected.
     * Closes this activity when home button is pressed.
     *
     * @param item selected MenuItem
     */
    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        // The home id is the up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            Log.d("", "home pressed");
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
