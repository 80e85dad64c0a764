/*
 * Receives push messages and token refreshes. onNewToken stores a changed token as unsent and,
 * when a user is logged in, posts it with the session's auth token, marking it sent only if the
 * reply body is exactly "true". onMessageReceived uses the data payload's title, body and
 * channelId, and falls back to the notification payload if the data is empty or showing it threw.
 * showInboxStyleNotification builds a high-priority notification that opens MainActivity and posts
 * it under a fixed id through the manager created in onCreate.
 */
package com.fennevan.schoolgoa.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.MainActivity;

import app.callback2.AppSession;
import app.model.TokenRequest;
import app.notification.NotificationChannels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Set in onCreate; showInboxStyleNotification needs it, so notifications can only be shown
     * after the service has been created.
     */
    public NotificationManagerCompat notificationManager;


    public MyFirebaseMessagingService() {
        Log.d("Notificaions", "constructor");
    }

    @Override
    public void onNewToken(String token) {
        Log.d("Tag", "Refreshed token: " + token);
        // Only a different token resets the sent flag, so the same token arriving again is not
        // marked for resending.
        if (!AppSession.getInstance().data.getFcmToken().equals(token)) {
            AppSession.getInstance().data.setTokenSent(false);
            AppSession.getInstance().data.setFcmToken(token);
            AppSession.getInstance().save();
        }

        // If you want to send messages to this application instance or
        // manage this apps subscriptions on the server side, send the
        // FCM registration token to your app server.
        if (AppSession.getInstance().isLoggedIn() && !AppSession.getInstance().data.isTokenSent() && !AppSession.getInstance().data.getFcmToken().isEmpty()) {
            // The request goes out only when a user is logged in, the token is not yet sent and
            // the stored token is non-empty, so a token that failed earlier is sent again on the
            // next refresh.
            TokenRequest request = new TokenRequest();
            request.setToken(AppSession.getInstance().data.getFcmToken());
            AppSession.getInstance().api.sendFcmToken(request, AppSession.getInstance().getSession().getAuthToken()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Log.d("Notificaions", "response : " + response.body());
                    String responseBody = response.body();
                    // A null or other body, or a failure, leaves tokenSent false, so a later
                    // refresh tries again.
                    if (responseBody != null && responseBody.equals("true")) {
                        AppSession.getInstance().data.setTokenSent(true);
                        AppSession.getInstance().save();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("Notificaions", "onCreate() called");
        Context context = getApplicationContext();
        notificationManager = NotificationManagerCompat.from(context);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("Notificaions", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        boolean handled = false;
        // The data payload takes priority: when it has entries, the notification payload is used
        // only if showing the data threw.
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            Log.d("Notificaions", "Message data payload: " + remoteMessage.getData());
            try {
                // Missing keys give a null title, body or channel id, and these are passed on as
                // they are.
                String title = remoteMessage.getData().get("title");
                String body = remoteMessage.getData().get("body");
                String channelId = remoteMessage.getData().get("channelId");

                showInboxStyleNotification(title, body, channelId);

                handled = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Check if message contains a notification payload.
        if (!handled && remoteMessage.getNotification() != null) {
            Log.d("Notificaions", "Message Notification Body: " + remoteMessage.getNotification().getBody());

            showInboxStyleNotification(
                    remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(),
                    remoteMessage.getNotification().getChannelId());
        }
    }


    public final void showInboxStyleNotification(String title, String body, String channelId) {
        Log.d("Notificaions", "generateInboxStyleNotification()");
        String channel = NotificationChannels.findChannelId(channelId);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(title);
        // The body serves as summary text, as the single inbox line and as content text, so it
        // shows in both the collapsed and expanded views.
        inboxStyle.setSummaryText(body);

        inboxStyle.addLine(body);
        Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
        // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP brings an
        // existing MainActivity to the front instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one
        // PendingIntent, which is updated rather than duplicated.
        PendingIntent resultIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channel)
                .setStyle(inboxStyle)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_stat_sms)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentIntent(resultIntent);
        // DEFAULT_ALL adds the default sound, vibration and lights. The priority applies before
        // Android 8, and from Android 8 on the channel's importance governs.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        Notification notification = builder.build();
        // The fixed id 888 makes each new notification replace the previous one instead of adding
        // another entry.
        notificationManager.notify(888, notification);
    }


}
