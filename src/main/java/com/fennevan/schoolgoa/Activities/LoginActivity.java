/*
 * Shows a login screen for the current school, sends the entered username and password to the
 * repository's login API and hands the response to a LoginCallback. On creation it shows the
 * school's name and, when saved credentials hold a username, fills both fields and clicks the
 * login button itself, so login starts with no input. It also links matches of the terms text
 * pattern.
 */
package com.fennevan.schoolgoa.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fennevan.mbhsgoa.R;

import app.base.common.text.ViewUtils;
import app.util.AppUtils;
import app.school.client.models.SavedCredentials;
import app.callback.LoginCallback;
import app.school.client.data.CredentialStore;
import app.callback2.Repository;

import java.util.regex.Pattern;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    public Button loginButton;
    public EditText usernameField, passwordField ;
    public TextView termsText;
    public SavedCredentials credentials;

    @Override
    public void onClick(View view) {

        if(view.equals(loginButton)){
            // Validation short-circuits, so the password is checked only when the username passes;
            // on failure no progress is shown and no request is sent.
            if(AppUtils.validate(usernameField) && AppUtils.validate(passwordField)){
                AppUtils.showProgress(this, null);

                String username = ViewUtils.getText(usernameField);
                String password = ViewUtils.getText(passwordField);

                // The call is asynchronous, so onClick returns at once and the result arrives
                // through the callback.
                Repository.getInstance().api.login(username, password)
                        .enqueue(new LoginCallback(this));
            }
        }
        else if(view.getId()==R.id.tv_forgot_pswd_fragment_login){
            startActivity(new Intent(this, InputPhoneActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_login);
        loginButton =  findViewById(R.id.bLogin);
        usernameField =  findViewById(R.id.et_username);
        passwordField = findViewById(R.id.etPassword);
        termsText = findViewById(R.id.tv_terms_fragment_login);

        loginButton.setOnClickListener(this);

        ((TextView) findViewById(R.id.textView2)).setText(Repository.getInstance().data.getSchool().getName());

        findViewById(R.id.tv_forgot_pswd_fragment_login).setOnClickListener(this);

        Log.d("ASDF", "onCreate");
        CredentialStore store = new CredentialStore(this);
        try {
            // Auto-login with saved credentials, if any
            credentials = store.getSaved();
            // A null result from getSaved throws here and is caught below, leaving the fields
            // empty.
            if(credentials.getUsername() != null){
                usernameField.setText(credentials.getUsername());
                passwordField.setText(credentials.getPassword());

                // performClick runs onClick synchronously during onCreate, so the listener set
                // above must already be in place.
                loginButton.performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        // The string resource is compiled as a regex, so any metacharacters in it act as pattern
        // syntax.
        Pattern pattern = Pattern.compile(getString(R.string.terms_and_conditions));
        Linkify.addLinks(termsText, pattern, "http://www.schoolportal.example/privacy-policy?k=");

        // While hidden, the click listener set above gets no taps.
        findViewById(R.id.tv_forgot_pswd_fragment_login).setVisibility(View.GONE);
    }
}
