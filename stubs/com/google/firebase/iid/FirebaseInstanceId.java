/** Stand-in for Firebase's FirebaseInstanceId. */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

/**
 * Stand-in for Firebase's FirebaseInstanceId. The push token is the one the host hands in through
 * {@link #token}; without one the task fails as it does on a device without Play services.
 */
public class FirebaseInstanceId {

    /** The registration token the host (a test, the start command) gives this app instance. */
    public static String token;

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /** The instance id result holding the token, as a finished Task. */
    public Task<InstanceIdResult> getInstanceId() {
        if (token == null) {
            return new Task<>(null, new IOException("SERVICE_NOT_AVAILABLE"));
        }
        return new Task<>(new InstanceIdResult(token), null);
    }
}
