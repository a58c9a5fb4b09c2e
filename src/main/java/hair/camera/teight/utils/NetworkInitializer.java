package hair.camera.teight.utils;

import android.app.Application;

import h.f.b.b;
import h.f.i.p;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NetworkInitializer {
    private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient.Builder()
            .build();

    /**
     * Call once at startup. Connect, read and write each time out after 10 seconds. The cookie and
     * cache files sit under the external cache directory. The cache size argument is 100 * 1000 =
     * 100000.
     */
    public static void init(Application context) {
        File cookieFile = new File(context.getExternalCacheDir(), "RxHttpCookie");

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new h.f.e.a(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        p.m(okHttpClient);

        p.p(true, true);

        // set cache
        h.e_2.h(new File(context.getExternalCacheDir(), "RxHttpCache"), 100 * 1000, b.REQUEST_NETWORK_FAILED_READ_CACHE);
        h.e_2.j("time");

    }
}
