/** Stand-in for Firebase's FirebaseMessagingService. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's FirebaseMessagingService: a plain Service; the host (a test) hands it a new
 * token through onNewToken and a push through onMessageReceived.
 */
public class FirebaseMessagingService extends Service {

    /** Called when the push token changes. */
    public void onNewToken(String token) {
    }

    /** Called for each push message that arrives while the app runs. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
