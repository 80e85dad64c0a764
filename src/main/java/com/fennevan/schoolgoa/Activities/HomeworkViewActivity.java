/*
 * Shows one homework in read-only form: subject, class, attachment, description and deadline.
 * onCreate takes the item from the static selectedHomework when the "KEY_HOMEWORK_SID" extra is <=
 * 0, and otherwise looks it up in the session by sid. It finishes at once when neither source is
 * available. The attachment opens a local file if one exists, else the URL. The description is
 * rendered as markdown with HTML and links. The deadline section shows a due date with a note
 * chosen from the number of days left.
 */
package com.fennevan.schoolgoa.Activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;
import app.callback2.AppConstants;
import app.model.Homework;
import app.callback2.AppSession;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import io.noties.markwon.Markwon;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.linkify.LinkifyPlugin;

public class HomeworkViewActivity extends AppCompatActivity
{
    public TextView classView, subjectView, descriptionView, pdfView;
    public ImageView pdfIcon;
    public Homework homework;
    /**
     * Hand-off slot written by callers before starting this activity; it is not cleared here, so a
     * later launch with sid <= 0 shows the same item again.
     */
    public static Homework selectedHomework;
    public TextView deadlineNoteView;
    public TextView dueDateLabel, dueDateView;
    public ViewGroup dueDateLayout;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_view);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        subjectView = findViewById(R.id.tv_subject_ahv);
        classView = findViewById(R.id.tv_class_ahv);
        descriptionView = findViewById(R.id.tv_description_ahv);
        pdfView = findViewById(R.id.tv_pdf_ahv);
        pdfIcon = findViewById(R.id.iv_pdf_ahv);
        deadlineNoteView = findViewById(R.id.tv_deadline_note_ahv);
        dueDateLabel = findViewById(R.id.tv_due_date_label_ahv);
        dueDateView = findViewById(R.id.tv_due_date_ahv);
        dueDateLayout = findViewById(R.id.lyt_due_date_value_ahv);

        setTitle(getString(R.string.view_s, AppSession.getInstance().getHomeworkLabel()));
        // Missing extra gives -1, which takes the same path as sid 0.
        long sid = getIntent().getLongExtra("KEY_HOMEWORK_SID", -1);
        // Finishing and returning here keeps the code below from running with no homework.
        if(sid <= 0 && HomeworkViewActivity.selectedHomework == null)
        {
            finish();
            return;
        }

        if(sid <= 0)    // Homework set by the caller
            homework = HomeworkViewActivity.selectedHomework;
        else
            homework = AppSession.getInstance().getHomework(sid);

        // Set the attachment PDF
        if(TextUtils.isEmpty(homework.getAttachmentUrl()) && !homework.hasLocalAttachment())   // There is no attachment
        {
            pdfIcon.setVisibility(View.GONE);
            pdfView.setVisibility(View.GONE);
        }
        else
        {
            pdfIcon.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.VISIBLE);
            pdfIcon.setOnClickListener(v -> {
                // A local copy is preferred over the remote URL; the chooser title uses the
                // lower-cased homework label.
                if(homework.hasLocalAttachment())
                    AppUtils.openFile(homework.getLocalAttachmentPath(), HomeworkViewActivity.this,
                            getString(R.string.open_s, AppSession.getInstance().getHomeworkLabel().toLowerCase()));
                else
                    AppUtils.openFile(homework.getAttachmentUrl(), HomeworkViewActivity.this,
                            getString(R.string.open_s, AppSession.getInstance().getHomeworkLabel().toLowerCase()));
            });
        }

        // Render the description as markdown
        Markwon.Builder builder = Markwon.builder(this);
        builder.usePlugin(HtmlPlugin.create());
        builder.usePlugin(LinkifyPlugin.create(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES));
        // HtmlPlugin renders HTML tags in the description, and LinkifyPlugin turns web addresses
        // and email addresses into links.
        builder.build().setMarkdown(descriptionView, homework.getDescription());

        // Set the subject and class names
        subjectView.setText(homework.getSubjectName());
        classView.setText(homework.getClassName());

        // Set the deadline date
        if(AppUtils.isEmpty(homework.getDeadline()))
        {
            dueDateLabel.setVisibility(View.GONE);
            dueDateLayout.setVisibility(View.GONE);
        }
        else
        {
            int daysLeft = homework.getDaysLeft();
            // A days-left value of Integer.MAX_VALUE hides the due date, the same as an empty
            // deadline.
            if(daysLeft == Integer.MAX_VALUE)
            {
                dueDateLabel.setVisibility(View.GONE);
                dueDateLayout.setVisibility(View.GONE);
            }
            else
            {
                dueDateLayout.setVisibility(View.VISIBLE);
                dueDateLabel.setVisibility(View.VISIBLE);
                // The colour is reset to the default first because only the past-due branch sets
                // another one.
                deadlineNoteView.setTextColor(getResources()
                        .getColor(R.color.colorDeadlineDefault));   // Initially set default color

                dueDateView.setText(AppUtils.convertDate(homework.getDeadline(), AppConstants.DATE_FORMAT));
                // For example, -2 gives "past due", 0 gives "due today", 1 uses the singular day
                // string, and 5 uses the plural string with 5.
                if(daysLeft < 0) // Deadline has passed
                {
                    deadlineNoteView.setText(getString(R.string.past_due_date));
                    deadlineNoteView.setTextColor(getResources().getColor(R.color.colorDeadlinePast));
                }
                else if(daysLeft == 0)
                {
                    deadlineNoteView.setText(getString(R.string.due_today));
                }
                else if(daysLeft == 1)
                {
                    deadlineNoteView.setText(getString(R.string.due_in_d_day, daysLeft));
                }
                else
                    deadlineNoteView.setText(getString(R.string.due_in_d_days, daysLeft));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case android.R.id.home :
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
