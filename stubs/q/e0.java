/** Stand-in for retrofit2.Response. */
package q;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Stand-in for retrofit2.Response under its short name: b is the body, c the error body and a() tells
 * whether the status was a success.
 */
public final class e0<T> {

    private final Response<T> response;
    /** The body read from a successful reply, else null. */
    public final T b;
    /** The raw body of an unsuccessful reply, else null. */
    public final ResponseBody c;

    public e0(Response<T> response) {
        this.response = response;
        this.b = response.body();
        this.c = response.errorBody();
    }

    /** Whether the status code was in 200..299. */
    public boolean a() {
        return response.isSuccessful();
    }
}
