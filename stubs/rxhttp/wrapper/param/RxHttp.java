// Stand-in for RxHttp's request class (not served): the client, base URL and logging its requests
// share; postForm starts a form POST.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

public class RxHttp {
    static OkHttpClient client = new OkHttpClient();
    static boolean debug;
    private static String domain = "";

    RxHttp() {
    }

    /** Form POST request to the base URL + path. */
    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(domain + path);
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Turns request logging on or off; segmentPrint is not used. */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    /** Base URL, ending with '/'. */
    public static void setDomain(String baseUrl) {
        domain = baseUrl;
    }
}
