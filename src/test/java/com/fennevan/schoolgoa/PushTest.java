/*
 * Logs parent1 in, runs SplashActivity, then calls MyFirebaseMessagingService's callbacks
 * directly. A new token must reach the server's push_tokens store and set the token-sent flag, and
 * a message must be posted as notification 888.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import com.fennevan.schoolgoa.Activities.SplashActivity;
import com.fennevan.schoolgoa.notifications.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

/** A new push token is sent; a message is posted on its channel. */
public class PushTest extends AppTest {
    @Test
    public void tokenSentAndMessageShown() throws Exception {
        logIn("parent1", "secret1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The service is only created, not started; the test invokes onNewToken and
        // onMessageReceived itself.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-42");
        waitFor(() -> repo.data.isTokenSent());
        assertTrue(server.stored("push_tokens").toString().contains("\"token\":\"token-42\""));

        service.onMessageReceived(new RemoteMessage("school", Map.of("title", "Homework", "body", "Worksheet", "channelId", "homework"), null));
        ShadowNotificationManager manager = shadowOf(app.getSystemService(NotificationManager.class));
        assertEquals(9, manager.getNotificationChannels().size());
        Notification notification = manager.getNotification(888);
        // Joins the posted notification's channel id and its text, so both are checked in one
        // assertion.
        assertEquals("Homework Worksheet", notification.getChannelId() + " " + notification.extras.get(Notification.EXTRA_TEXT));
    }
}
