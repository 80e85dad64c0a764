/** Stand-in for retrofit2.Retrofit. */
package q;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for retrofit2.Retrofit under its short name: wraps a real Retrofit whose callbacks run
 * on the main looper.
 */
public final class f0 {

    public final Retrofit retrofit;

    f0(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** Creates the implementation of the API interface (Retrofit.create). */
    public <S> S a(Class<S> service) {
        return retrofit.create(service);
    }

    /**
     * Stand-in for Retrofit.Builder: always adds the Gson converter, and posts callbacks to the main
     * looper.
     */
    public static final class b {

        private String baseUrl;
        private OkHttpClient client;

        /** Sets the base URL (must end in /). */
        public b a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** Sets the OkHttp client the calls go through. */
        public b a(OkHttpClient client) {
            this.client = client;
            return this;
        }

        /** Builds the Retrofit. */
        public f0 a() {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create());
            if (client != null) {
                builder.client(client);
            }
            return new f0(builder.build());
        }
    }
}
