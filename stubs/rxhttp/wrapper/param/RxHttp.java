// Stand-in for RxHttp (not served by any registry): only the calls this app makes.
package rxhttp.wrapper.param;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;

public final class RxHttp {
    private static volatile Supplier<String> baseUrl = () -> "";
    static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .build();

    private RxHttp() {}

    /** The supplier is read at each request. */
    public static void setBaseUrl(Supplier<String> supplier) {
        baseUrl = supplier;
    }

    /** The setting ends with '/', the app's paths start without one. */
    static String resolve(String path) {
        return baseUrl.get() + path;
    }

    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(path);
    }
}
