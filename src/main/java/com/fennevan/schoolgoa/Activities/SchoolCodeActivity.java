package com.fennevan.schoolgoa.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fennevan.mbhsgoa.R;

import app.callback.SchoolCodeCallback;
import app.callback2.Repository;
import app.util.AppUtils;

import androidx.appcompat.app.AppCompatActivity;

/**
 * School-code entry: the server looks the code up; a known school is stored and the login opens
 * (or the dashboard, for a parent still logged in); an unknown code shows the invalid-code message.
 */
public class SchoolCodeActivity extends AppCompatActivity implements View.OnClickListener {
    public EditText codeField;

    /** Opens the login for the stored school and closes this screen. */
    public static void navigateToLogin(SchoolCodeActivity activity) {
        // finish() takes this screen off the back stack, so Back from the login does not return to
        // code entry.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    /**
     * The parent's stored login is still valid for the school just accepted (schoolCode), so the
     * dashboard opens without a new login; keepScreen leaves this screen open behind it.
     */
    public static void retryAutoLogin(SchoolCodeActivity activity, String schoolCode, boolean keepScreen) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // With keepScreen true this screen stays under the dashboard, and Back from there returns
        // to code entry.
        if (!keepScreen) {
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_code);
        codeField = findViewById(R.id.et_school_code_asc);
        // Only the submit button is wired to this listener, so onClick does not check which view
        // was tapped.
        findViewById(R.id.btn_submit_asc).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Invalid input stops here, before the progress dialog is shown or any request is sent.
        if (!AppUtils.validate(codeField)) {
            return;
        }
        String code = AppUtils.getText(codeField);
        // The dialog is raised before the request goes out and stays up while the reply is
        // awaited.
        AppUtils.showProgress(this, getString(R.string.verifying_school_code));
        Repository repository = Repository.getInstance();
        // The reply stores the school and rebuilds the API at its address before the listener
        // routes on.
        repository.api.verifySchoolCode(code)
                .enqueue(new app.callback2.SchoolCodeCallback(repository, new SchoolCodeCallback(this, code)));
    }
}
