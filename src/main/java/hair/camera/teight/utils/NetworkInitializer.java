/*
 * Configures RxHttp's global OkHttp client with cookies kept in a file under the external cache
 * directory and 10-second connect, read and write timeouts. It also turns on debug logging and a
 * response cache. init has to run before RxHttp requests for them to use this setup.
 */
package hair.camera.teight.utils;

import android.app.Application;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NetworkInitializer {
    private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient.Builder()
            .build();

    public static void init(Application context) {
        File cookieFile = new File(context.getExternalCacheDir(), "RxHttpCookie");

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        RxHttp.init(okHttpClient);

        RxHttp.setDebug(true, true);

        // set cache
        RxHttpPlugins.setCache(new File(context.getExternalCacheDir(), "RxHttpCache"), 100 * 1000, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // The time parameter is left out of cache keys, so requests that differ only in time share
        // one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");

    }
}
