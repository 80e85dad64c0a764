/** Stand-in for retrofit2.Callback. */
package q;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stand-in for retrofit2.Callback under its short name: onResponse and onFailure hand on to the two
 * a(...) methods the app implements.
 */
public interface d_2<T> extends Callback<T> {

    /** Called with the reply, whether its status is a success or not. */
    void a(b<T> call, e0<T> response);

    /** Called when no reply came (network error, unreadable body, cancelled). */
    void a(b<T> call, Throwable t);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        a(call instanceof b ? (b<T>) call : new c<>(call, Runnable::run), new e0<>(response));
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        a(call instanceof b ? (b<T>) call : new c<>(call, Runnable::run), t);
    }
}
