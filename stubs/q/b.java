/** Stand-in for retrofit2.Call. */
package q;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Stand-in for retrofit2.Call under its short name: a Call whose a(callback) is enqueue, so it takes
 * both plain retrofit2.Callbacks and d_2s.
 */
public interface b<T> extends Call<T> {

    /** Sends the request asynchronously; the callback runs on the main looper. */
    default void a(Callback<T> callback) {
        enqueue(callback);
    }
}
