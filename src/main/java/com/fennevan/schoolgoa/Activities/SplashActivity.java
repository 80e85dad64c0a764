package com.fennevan.schoolgoa.Activities;

import android.content.Intent;
import android.os.Bundle;

import com.fennevan.mbhsgoa.R;

import app.callback2.Repository;
import app.notification.NotificationChannels;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: reads the stored session back, creates the notification channels and opens the
 * school-code screen (no school stored), the login (no login) or the dashboard.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Repository repository = Repository.getInstance();
        // The application context is used because this activity finishes at once. init must run
        // before data or isLoggedIn() are read below.
        repository.init(getApplicationContext());
        // This runs on every launch, before any screen opens.
        NotificationChannels.createChannels(this);

        Class<?> next;
        // The school is checked first, so a stored login with no school still leads to code entry.
        if (repository.data.getSchool() == null) {
            next = SchoolCodeActivity.class;
        } else if (!repository.isLoggedIn()) {
            next = LoginActivity.class;
        } else {
            next = MainActivity.class;
        }
        startActivity(new Intent(this, next));
        // finish() keeps the splash off the back stack.
        finish();
    }
}
