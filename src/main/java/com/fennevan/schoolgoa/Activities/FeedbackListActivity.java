/*
 * Lists the user's own feedback, newest first, and shows the school's replies to one entry in a
 * dialog. On creation the server's feedback is fetched; a good answer is split into the user's
 * entries and replies, saved to the repository, then drawn, while a failed or empty answer only
 * shows a toast. Every resume draws again from the repository, so entries added in
 * AddFeedbackActivity appear on return even before any fetch ends. The stored replies map is built
 * here and read by openReplies.
 */
package com.fennevan.schoolgoa.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.adapter.FeedbackAdapter;
import app.callback2.Repository;
import app.model.Feedback;

import androidx.appcompat.app.AppCompatActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The user's feedback, newest first, each with its reply count; a tap shows the school's replies
 * and the add button opens AddFeedbackActivity. The list is drawn again on every resume.
 */
public class FeedbackListActivity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView feedbackList;
    public FeedbackAdapter feedbackAdapter;
    public final ArrayList<Feedback> feedbacks = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(Repository.getInstance().getMenuTitle("WF_FEEDBACK"));
        feedbackList = findViewById(R.id.rv_feedback_afl);
        findViewById(R.id.btn_add_afl).setOnClickListener(this);
        feedbackAdapter = new FeedbackAdapter(feedbacks, this, false);
        feedbackList.setAdapter(feedbackAdapter);

        Repository repository = Repository.getInstance();
        repository.api.getFeedbacks(repository.getSession().getAuthToken()).enqueue(new Callback<ArrayList<Feedback>>() {
            @Override
            public void onResponse(Call<ArrayList<Feedback>> call, Response<ArrayList<Feedback>> response) {
                // A successful status with no body is treated like a failure, so the stored lists
                // are left as they were.
                if (response.isSuccessful() && response.body() != null) {
                    storeFeedbacks(response.body());
                    showFeedbacks();
                } else {
                    Toast.makeText(FeedbackListActivity.this, R.string.unable_to_fetch_data, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Feedback>> call, Throwable t) {
                Toast.makeText(FeedbackListActivity.this, R.string.unable_to_fetch_data, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, before the fetch has answered, so the stored entries
        // show first.
        showFeedbacks();
    }

    /**
     * Keeps the user's own feedback from the server, plus the entries written here (no sender id
     * yet), and files the school's replies by the group they are addressed to.
     */
    public void storeFeedbacks(ArrayList<Feedback> received) {
        Repository repository = Repository.getInstance();
        // When the session has no id, every received entry is filed as a reply and none as the
        // user's own.
        String userId = repository.getSession().getId();
        ArrayList<Feedback> own = new ArrayList<>();
        HashMap<String, ArrayList<Feedback>> replies = new HashMap<>();
        for (Feedback feedback : received) {
            if (userId != null && userId.equals(feedback.getSenderId())) {
                own.add(feedback);
            } else {
                // The map is keyed by the reply's group, which may be null; HashMap takes a null
                // key, so such replies are filed together under it.
                if (!replies.containsKey(feedback.getGroup())) replies.put(feedback.getGroup(), new ArrayList<>());
                replies.get(feedback.getGroup()).add(feedback);
            }
        }
        // Reads the stored list before it is replaced below; entries with an empty sender id are
        // carried over, while stored entries that do have a sender id are dropped in favour of the
        // server's.
        for (Feedback feedback : repository.data.feedbacks) {
            if (TextUtils.isEmpty(feedback.getSenderId())) own.add(feedback);
        }
        // Both stored lists are replaced as a whole, then persisted, so the order here matters:
        // save runs after both are set.
        repository.data.feedbacks = own;
        repository.data.feedbackReplies = replies;
        repository.save();
    }

    /** Draws the stored feedback, newest first, or the empty text. */
    public void showFeedbacks() {
        feedbacks.clear();
        feedbacks.addAll(Repository.getInstance().data.feedbacks);
        // Sorts descending by the date text; String.valueOf turns a null date into the text
        // "null", so the order follows plain string comparison rather than parsed times.
        Collections.sort(feedbacks, (one, other) -> String.valueOf(other.getDate(true)).compareTo(String.valueOf(one.getDate(true))));
        feedbackAdapter.notifyDataSetChanged();
        TextView emptyView = findViewById(R.id.tv_no_data_afl);
        if (feedbacks.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(getString(R.string.no_s_added_yet, getString(R.string.feedback)));
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /** Shows the replies to the feedback: those to its sender and those to its group. */
    public void openReplies(Feedback feedback) {
        Repository repository = Repository.getInstance();
        ArrayList<Feedback> replies = new ArrayList<>();
        // The replies map is keyed by group, so this finds replies whose group equals the
        // feedback's sender id, and the next lookup finds those addressed to its group.
        if (repository.data.feedbackReplies.get(feedback.getSenderId()) != null) {
            replies.addAll(repository.data.feedbackReplies.get(feedback.getSenderId()));
        }
        if (repository.data.feedbackReplies.get(feedback.getGroup()) != null) {
            replies.addAll(repository.data.feedbackReplies.get(feedback.getGroup()));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(TextUtils.isEmpty(feedback.getTitle()) ? getString(R.string.label_replies) : feedback.getTitle())
                .setPositiveButton(R.string.ok, null);
        // With no replies the dialog shows a message instead of an empty list.
        if (replies.isEmpty()) {
            builder.setMessage(getString(R.string.no_s_available, getString(R.string.label_replies)));
        } else {
            RecyclerView replyList = new RecyclerView(this);
            replyList.setAdapter(new FeedbackAdapter(replies, this, true));
            builder.setView(replyList);
        }
        builder.show();
    }

    @Override
    public void onClick(View view) {
        // Only the add button has this listener, so any click opens the add screen.
        startActivity(new Intent(this, AddFeedbackActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
