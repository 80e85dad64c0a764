/*
 * Holds shared network setup in static fields and adds a fixed set of identifying headers to any
 * request builder it is given: platform, version name, version code and app id.
 */
package app.callback2;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

public class ApiConfig {

    public static String baseUrl = "https://your.api-base.url";

    /**
     * Starts as null; only httpClientBuilder is created when the class loads.
     */
    public static Retrofit.Builder retrofitBuilder;
    public static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    public static Retrofit retrofit;

    public static void addDefaultHeaders(Request.Builder requestBuilder) {
        requestBuilder.addHeader("platform", "android");
        requestBuilder.addHeader("version_name", "2.0.1");
        requestBuilder.addHeader("version_code", "21");
        requestBuilder.addHeader("app_id", "YOUR_APP_ID");
    }
}
