package com.fennevan.schoolgoa.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.callback2.Repository;
import app.callback2.SaveCallback;
import app.model.AttendanceRecord;
import app.model.Homework;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Background sync: sends the homework (with its attachment file) and attendance sheets that the
 * teacher screens stored as pending to the server; SaveCallback marks each one synced and saves.
 * Stops itself when every reply is in. Entries that fail stay pending for the next start.
 */
public class DataSyncService extends Service {
    private static final String TAG = "DataSyncService";

    /** Requests sent and not yet answered; a start while they run does not send them again. */
    public int outstanding;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Another start (e.g. a second connectivity change) while replies are outstanding does not
        // send the same entries twice.
        if (outstanding == 0) {
            sync();
        }
        // If the process is killed the service is not restarted. Unsent entries stay pending for
        // the next broadcast.
        return START_NOT_STICKY;
    }

    /** Sends every pending entry; stops at once when there is none or no one is logged in. */
    public void sync() {
        Repository repository = Repository.getInstance();
        // Started by the receiver (e.g. at boot) the session may not be read back yet.
        if (repository.context == null) {
            repository.init(getApplicationContext());
        }
        // Without a login there is no token to send with, so nothing is sent.
        if (!repository.isLoggedIn()) {
            stopSelf();
            return;
        }
        String token = repository.getSession().getAuthToken();
        ArrayList<Homework> homeworks = new ArrayList<>();
        // Pending homework is recognised by its synced flag; pending attendance is recognised
        // below by the status "pending", in any case.
        for (Homework homework : repository.data.getHomeworks()) {
            if (!homework.isSynced()) homeworks.add(homework);
        }
        ArrayList<AttendanceRecord> sheets = new ArrayList<>();
        for (AttendanceRecord record : repository.data.getAttendanceRecords()) {
            if ("pending".equalsIgnoreCase(record.getStatus())) sheets.add(record);
        }
        // The total is counted before any request is enqueued, so each done() counts down from the
        // full number.
        outstanding = homeworks.size() + sheets.size();
        Log.d(TAG, "pending homework: " + homeworks.size() + ", attendance: " + sheets.size());
        if (outstanding == 0) {
            stopSelf();
            return;
        }
        Repository.ActionCallback listener = new Repository.ActionCallback() {
            @Override
            public void onSuccess() {
                // Success and failure both count down, so a failing entry never keeps the service
                // running.
                done();
            }

            @Override
            public void onError(String message) {
                Log.d(TAG, "sync failed: " + message);
                done();
            }
        };
        for (Homework homework : homeworks) {
            MultipartBody.Part attachment = null;
            if (homework.hasLocalAttachment()) {
                File file = new File(homework.getLocalAttachmentPath());
                // The part is named "attachment" and keeps the file's own name. OkHttp reads the
                // file when the body is written, not here.
                attachment = MultipartBody.Part.createFormData("attachment", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            repository.api.saveHomework(token, homework, attachment).enqueue(new SaveCallback(repository, listener));
        }
        for (AttendanceRecord record : sheets) {
            repository.api.saveAttendance(token, record).enqueue(new SaveCallback(repository, listener));
        }
    }

    private void done() {
        // For example, with 3 sent, the service stops after the third reply, in whatever order the
        // replies come.
        outstanding--;
        if (outstanding == 0) {
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
