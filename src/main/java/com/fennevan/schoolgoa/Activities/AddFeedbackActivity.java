/*
 * Form for adding a feedback entry with a title and a description. On save, it checks only that
 * the description is non-blank. It then builds a Feedback from the description, the "me" string
 * resource and the title, and appends it to the shared Repository's feedback list. A success
 * dialog follows, and its button closes the screen. The action bar's up arrow also closes it.
 */
package com.fennevan.schoolgoa.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;
import app.model.Feedback;
import app.callback2.Repository;

import androidx.appcompat.app.AppCompatActivity;

public class AddFeedbackActivity extends AppCompatActivity implements View.OnClickListener {
    public EditText descriptionInput;
    public EditText titleInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_feedback);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.btn_save_aaf).setOnClickListener(this);
        titleInput = findViewById(R.id.et_title_aaf);
        descriptionInput = findViewById(R.id.et_description_aaf);
    }

    @Override
    public void onClick(View v) {
        boolean valid = true;
        // Trimming makes a whitespace-only description count as empty; the title is not checked,
        // so an empty title is accepted.
        if(descriptionInput.getText().toString().trim().isEmpty()) {
            descriptionInput.setError(getString(R.string.invalid_input));
            descriptionInput.requestFocus();
            valid = false;
        }

        if(valid) {
            Repository repository = Repository.getInstance();
            // The description is stored as typed, untrimmed, even though it was checked in trimmed
            // form.
            String description = this.descriptionInput.getText().toString();
            String title = titleInput.getText().toString();
            Feedback feedback = new Feedback(description, repository.context.getString(R.string.me), title);
            // Nothing else is sent from here: the entry exists only in the repository's feedback
            // list.
            repository.data.feedbacks.add(feedback);


            // Pressing the dialog's OK button calls finish(), so the form closes only after the
            // user acknowledges the success message.
            AppUtils.showAlertDialog(this, this.getString(R.string.s_added_successfully, this.getString(R.string.feedback)), R.string.success, R.string.ok, (dialog, which) -> finish(), -1, null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and the item is still passed on to the superclass.
        if(item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
