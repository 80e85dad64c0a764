/** Stand-in for the Play services Task. */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Play services Task: an already finished result (or failure) whose completion
 * listeners are called on the main looper.
 */
public class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Calls the listener on the main looper with this task. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    /** Whether the task ended with a result. */
    public boolean isSuccessful() {
        return exception == null;
    }

    /** The failure, or null. */
    public Exception getException() {
        return exception;
    }

    /** The result; throws when the task failed. */
    public TResult getResult() {
        if (exception != null) {
            // Plain RuntimeException, where the real Task throws RuntimeExecutionException, so
            // catching that type misses this.
            throw new RuntimeException(exception);
        }
        return result;
    }
}
