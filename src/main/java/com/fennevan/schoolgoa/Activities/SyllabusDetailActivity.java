/*
 * Shows the fields of the syllabus held in AppConstants.selectedSyllabus, which must be set before
 * this screen starts, in read-only text views. The class name is looked up through Repository's
 * class map by the syllabus class id. The action bar up arrow closes the screen.
 */
package com.fennevan.schoolgoa.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.fennevan.mbhsgoa.R;

import app.callback2.AppConstants;
import app.callback2.Repository;

import androidx.appcompat.app.AppCompatActivity;

public class SyllabusDetailActivity extends AppCompatActivity {
    public TextView titleText, descriptionText,
            classText, createdDateText, updatedDateText,syllabusText,sectionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.s_details, getString(R.string.syllabus)));
        descriptionText = findViewById(R.id.tv_description_syllabus_dialog);
        classText = findViewById(R.id.tv_class_syllabus_dialog);
        sectionText=findViewById(R.id.tv_section_syllabus_dialog);
        syllabusText=findViewById(R.id.tv_syllabus_syllabus_details);
        createdDateText = findViewById(R.id.tv_created_date_syllabus_dialog);
        updatedDateText = findViewById(R.id.tv_updated_date_syllabus_dialog);
        titleText = findViewById(R.id.tv_title_syllabus_dialog);
        titleText.setText(AppConstants.selectedSyllabus.getTitle());
        descriptionText.setText(AppConstants.selectedSyllabus.getDescription());
        // The class id must be a key of the class map; Map.get gives null for a missing key, and
        // getName on that null would throw.
        classText.setText(Repository.getInstance().getClassMap().get(AppConstants.selectedSyllabus.getClassId()).getName());
        syllabusText.setText(AppConstants.selectedSyllabus.getSyllabus());
        sectionText.setText(AppConstants.selectedSyllabus.getSection());
        createdDateText.setText(AppConstants.selectedSyllabus.getCreatedDate());
        updatedDateText.setText(AppConstants.selectedSyllabus.getUpdatedDate());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; finish returns to the previous
        // screen, and the super call still runs after it.
        if (item.getItemId() == android.R.id.home) {
            Log.d("", "home pressed");
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
