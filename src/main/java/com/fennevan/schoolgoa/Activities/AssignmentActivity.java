package com.fennevan.schoolgoa.Activities;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;
import app.callback.PermissionRequestActivity;
import app.callback.ClassSelectedListener;
import app.callback.AssignmentCallback;
import app.adapter.AssignmentListAdapter;
import app.model.Assignment;
import app.model.ClassInfo;
import app.callback2.AppConstants;
import app.callback2.AppSession;

import java.util.ArrayList;
import java.util.Date;

/**
 * @class AssignmentActivity
 * Activity for managing assignments
 */
public class AssignmentActivity extends PermissionRequestActivity {
    public Spinner c_spinner;
    public ArrayList<Assignment> assignments = new ArrayList<>();
    public RecyclerView assignmentRecycler;
    public AssignmentListAdapter assignmentAdapter;
    /**
     * Holds the "studentId" extra, matched against class ids to preselect a class; it is null when
     * no extra is passed.
     */
    public String student_id = "";

    /**
     * Method to show the assignments of the currently selected class
     *
     * @param assignmentActivity activity whose list is refreshed
     */
    public static void refreshAssignments(AssignmentActivity assignmentActivity){
        assignmentActivity.filterAssignments();
    }
    /**
     * Method invoked on the creation of this activity.
     * Calls the parent onCreate method, gets studentId from intent,
     * sets the layout for this page,sets the class spinner and assignmentRecycler,
     * sets the spinner adapter , sets up onitemselectedlistener for spinner,
     * changes spinner position according to student Id , makes a call to fetch assignment.
     * request permissions to read and write into storage
     *
     * @param savedInstanceState : onCreate method param
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment);
        student_id = getIntent().getStringExtra("studentId");
        assignmentRecycler = findViewById(R.id.rv_assignment);
        c_spinner = findViewById(R.id.sp_class_assignment);

        ArrayList<String> cNameList = new ArrayList<>();
        // Names are deduplicated, so a class is found by its name's position, not its index in
        // getClasses().
        for (int i = 0; i < AppSession.getInstance().getClasses().size(); i++) {
            if (!cNameList.contains(AppSession.getInstance().getClasses().get(i).getName())) {
                cNameList.add(AppSession.getInstance().getClasses().get(i).getName());
            }
        }

        if(cNameList.size() > 0) {

            ArrayAdapter<String> c_spinnerItem = new ArrayAdapter<String>(AssignmentActivity.this, R.layout.spinner_item, cNameList);
            c_spinnerItem.setDropDownViewResource(R.layout.spinner_drop_down_item);
            c_spinner.setAdapter(c_spinnerItem);

            c_spinner.setOnItemSelectedListener(new ClassSelectedListener(this));
            // The matching class's name gives the spinner position.
            for (int i = 0; i < AppSession.getInstance().getClasses().size(); i++) {
                if (student_id != null) {
                    if (AppSession.getInstance().getClasses().get(i).getId().equals(student_id))
                        c_spinner.setSelection(cNameList.indexOf(AppSession.getInstance().getClasses().get(i).getName()));
                }
            }
        }else {
            // With no classes, a dialog closes the activity; the code below still runs meanwhile.
            AppUtils.showAlertDialog(this, AssignmentActivity.this.getString(R.string.no_classes_assigned), R.string.error, R.string.ok, -1, di -> finish());
        }
        assignmentAdapter = new AssignmentListAdapter(assignments, this);
        assignmentRecycler.setAdapter(assignmentAdapter);
        // Shows cached assignments right away before the network fetch returns.
        filterAssignments();

        AppUtils.showProgress(this, null);

        // Asks only for assignments changed since the stored last sync time, sent in
        // API_DATE_FORMAT.
        String date = AppUtils.formatDate(new Date(AppSession.getInstance().data.getLastSyncTime()), AppConstants.API_DATE_FORMAT);
        AppSession.getInstance().api.getAssignments(AppSession.getInstance().getSession().getId(), date).enqueue(new AssignmentCallback(this));

        // Storage permissions are requested because assignments may carry files to read or save.
        requestPermissionsWithRationale(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},R.string.permission_for_assignment);
    }


    /**
     * Method to filter assignments for the selected class
     */
    public final void filterAssignments() {
        ClassInfo selectedClass = null;
        // The first class with the selected name; no selection leaves null.
        for (ClassInfo c : AppSession.getInstance().getClasses()) {
            if (selectedClass == null && c_spinner.getSelectedItem() != null && c_spinner.getSelectedItem().equals(c.getName())) selectedClass = c;
        }
        if(selectedClass == null){
            return;
        }
        ArrayList<Assignment> assignmentsList = new ArrayList<>();
        for (int j = 0; j < AppSession.getInstance().getAssignments().size(); j++) {
            if (selectedClass.getId().equals(AppSession.getInstance().getAssignments().get(j).getClassId())) {
                assignmentsList.add(AppSession.getInstance().getAssignments().get(j));
            }
        }

        assignmentAdapter.subtitle = selectedClass.getName();
        assignments.clear();
        assignments.addAll(assignmentsList);
        // Notifies the adapter after swapping the list in place, since the adapter keeps this same
        // list instance.
        assignmentAdapter.notifyDataSetChanged();
        if(assignments.size() > 0) {
            findViewById(R.id.tv_no_data_aa).setVisibility(View.GONE);
        }else{
            findViewById(R.id.tv_no_data_aa).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tv_no_data_aa)).setText(getString(R.string.no_s_for_selected_s,this.getString(R.string.assignment),this.getString(R.string.Class)));
        }
    }

}
