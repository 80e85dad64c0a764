/*
 * Shows the school's details in two passes: onCreate fills the screen from the stored data right
 * away, then sends the session's auth token to the server and hands this activity to
 * SchoolDetailsCallback. populateDetails reads only the shared schoolDetails field. Whatever
 * replaces that field must therefore call populateDetails again for the screen to change.
 */
package com.fennevan.schoolgoa.Activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennevan.mbhsgoa.R;

import app.callback.SchoolDetailsCallback;
import app.callback2.AppSession;
import app.model.MainDataResponse;
import app.util.AppUtils;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The school's details (name, logo, address, phone, email, about): the stored ones at once, then
 * the server's.
 */
public class SchoolDetailsActivity extends AppCompatActivity {
    /**
     * Null when no details are stored; populateDetails then writes only the name.
     */
    public MainDataResponse schoolDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(AppSession.getInstance().getMenuTitle("WF_SCHOOL"));
        schoolDetails = AppSession.getInstance().data.getSchoolDetails();
        populateDetails();
        // The request goes out after the first populateDetails, so the screen already has content
        // while the reply is pending.
        AppSession.getInstance().api.getSchoolDetails(AppSession.getInstance().getSession().getAuthToken())
                .enqueue(new SchoolDetailsCallback(this));
    }

    /** Writes schoolDetails into the screen; a field the school has not given is hidden. */
    public void populateDetails() {
        // Without details, only the name row is filled, from the session. With details, an empty
        // name also falls back to the session's school name.
        if (schoolDetails == null) {
            ((TextView) findViewById(R.id.tv_name_asd)).setText(AppSession.getInstance().getSchoolName());
            return;
        }
        ((TextView) findViewById(R.id.tv_name_asd)).setText(TextUtils.isEmpty(schoolDetails.getName())
                ? AppSession.getInstance().getSchoolName() : schoolDetails.getName());
        showField(R.id.lyt_address_asd, R.id.tv_address_asd, schoolDetails.getAddress());
        showField(R.id.lyt_phone_asd, R.id.tv_phone_asd, schoolDetails.getPhone());
        showField(R.id.lyt_email_asd, R.id.tv_email_asd, schoolDetails.getEmail());
        showField(R.id.lyt_about_asd, R.id.tv_about_asd, schoolDetails.getAbout());
        ImageView logoView = findViewById(R.id.iv_logo_asd);
        // TextUtils.isEmpty treats null like "", so a missing or blank logo hides the image view.
        if (TextUtils.isEmpty(schoolDetails.getLogo())) {
            logoView.setVisibility(View.GONE);
        } else {
            logoView.setVisibility(View.VISIBLE);
            AppUtils.loadImage(logoView, 1f, this, schoolDetails.getLogo(), null);
        }
    }

    /**
     * Visibility and text are both written on every call. A later populateDetails with an empty
     * value therefore hides a row that was shown before and clears its text.
     */
    private void showField(int layoutId, int textId, String value) {
        findViewById(layoutId).setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(textId)).setText(value);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen, and the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
