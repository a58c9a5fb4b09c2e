// Stand-in for the RxHttp form request class (not served): a form POST to the base URL + path,
// run with OkHttp on Schedulers.io() and parsed with Gson.
package h.f.i;

import android.util.Log;

import com.google.gson.Gson;

import h.e_2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class p implements r {
    private static OkHttpClient client = new OkHttpClient();
    private static String domain = "";
    private static boolean debug;

    private final String url;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    private p(String url) {
        this.url = url;
    }

    /** Form POST request to the base URL + path. */
    public static p n(String path) {
        return new p(domain + path);
    }

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Turns request logging on or off; segment is not used. */
    public static void p(boolean debug, boolean segment) {
        p.debug = debug;
    }

    /** Base URL, ending with '/'. */
    public static void setDomain(String baseUrl) {
        domain = baseUrl;
    }

    public p d(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    @Override
    public <T> Observable<T> b(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(execute(), type))
                .subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        if (debug) {
            Log.d("RxHttp", "POST " + url + " " + fields);
        }
        try (Response response = client.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (debug) {
                Log.d("RxHttp", response.code() + " " + body);
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            e_2.store(url, fields, body);
            return body;
        } catch (IOException e) {
            String cached = e_2.read(url, fields);
            if (cached == null) {
                throw e;
            }
            return cached;
        }
    }
}
