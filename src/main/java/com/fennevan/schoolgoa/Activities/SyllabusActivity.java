/*
 * Lists the syllabus items of one class, picked by name from a spinner. onCreate starts an
 * asynchronous getSyllabus request handled by SyllabusCallback and fills the spinner with distinct
 * class names from Repository, or shows an alert that closes the screen when there are none. It
 * then binds the adapter to the shared syllabi list and asks for storage permissions.
 * updateSyllabusList rebuilds that list from Repository's syllabi for the selected class and
 * toggles the empty-state text, and the static refreshList runs it for a given activity.
 */
package com.fennevan.schoolgoa.Activities;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.adapter.SyllabusListAdapter;
import app.callback.ClassSelectionListener;
import app.callback.PermissionRequestActivity;
import app.callback.SyllabusCallback;
import app.callback2.Repository;
import app.model.ClassInfo;
import app.model.SyllabusItem;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SyllabusActivity extends PermissionRequestActivity {

    public RecyclerView syllabusList;
    public SyllabusListAdapter syllabusAdapter;
    public Spinner classSpinner;
    /**
     * updateSyllabusList clears and refills this same instance, the one handed to the adapter in
     * onCreate, so it is never reassigned.
     */
    public final ArrayList<SyllabusItem> syllabi = new ArrayList<>();

    public static void refreshList(SyllabusActivity activity) {
        activity.updateSyllabusList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus);
        syllabusList = findViewById(R.id.rv_syllabus);
        classSpinner = findViewById(R.id.sp_class_syllabus);
        AppUtils.showProgress(this, null);
        // The reply arrives later, so the updateSyllabusList call at the end of onCreate only sees
        // syllabi that Repository already holds.
        Repository.getInstance().api.getSyllabus(Repository.getInstance().getSession().getUserId(), "2017-04-18 00:00:00").enqueue(new SyllabusCallback(this));

        List<String> classNames = new ArrayList<>();
        // Spinner entries hold each class name once, in order of first appearance;
        // updateSyllabusList picks the class by the selected name.
        for (int i = 0; i < Repository.getInstance().getClasses().size(); i++) {
            if (!classNames.contains(Repository.getInstance().getClasses().get(i).getName()))
                classNames.add(Repository.getInstance().getClasses().get(i).getName());
        }
        if (classNames.size() > 0) {
            ArrayAdapter<String> serviceAdapter = new ArrayAdapter<>(SyllabusActivity.this, R.layout.spinner_item, classNames);
            serviceAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
            classSpinner.setAdapter(serviceAdapter);
            classSpinner.setOnItemSelectedListener(new ClassSelectionListener(this));
        } else {
            // The adapter and the first list update below still run; with no spinner entries,
            // updateSyllabusList returns at once.
            AppUtils.showAlertDialog(SyllabusActivity.this, getString(R.string.no_classes_assigned), R.string.error, R.string.ok, -1, dialogInterface -> finish());
        }
        syllabusAdapter = new SyllabusListAdapter(syllabi, this);
        syllabusList.setAdapter(syllabusAdapter);
        updateSyllabusList();

        requestPermissionsWithRationale(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},R.string.permission_for_syllabus);
    }

    public final void updateSyllabusList() {

        List<SyllabusItem> syllabi = new ArrayList<>();
        // The first class with the selected name; no selection gives null.
        ClassInfo classInfo = null;
        for (ClassInfo c : Repository.getInstance().getClasses()) {
            if (classInfo == null && classSpinner.getSelectedItem() != null && classSpinner.getSelectedItem().equals(c.getName())) classInfo = c;
        }
        // Returning here leaves the previous rows, subtitle and empty-state text as they were.
        if (classInfo == null) {
            return;
        }
        // Keeps the syllabi whose class id equals this class's id, in Repository order; for
        // example, a class with id 7 keeps only the items whose getClassId is 7.
        for (int i = 0; i < Repository.getInstance().getSyllabi().size(); i++) {
            if (classInfo.getId().equals(Repository.getInstance().getSyllabi().get(i).getClassId())) {
                syllabi.add(Repository.getInstance().getSyllabi().get(i));
            }
        }
        // The subtitle is set before the notify below, so rebound rows show the new class name.
        syllabusAdapter.subtitle = classInfo.getName();
        this.syllabi.clear();
        this.syllabi.addAll(syllabi);
        // Notifies the adapter's observers that the data set changed
        syllabusAdapter.notifyDataSetChanged();
        if (this.syllabi.size() > 0) {
            findViewById(R.id.tv_no_data_as).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_no_data_as).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_no_data_as)).setText(getString(R.string.no_s_for_selected_s, getString(R.string.syllabus), getString(R.string.Class)));
        }

    }
}
