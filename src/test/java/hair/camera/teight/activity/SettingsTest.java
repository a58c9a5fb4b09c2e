/*
 * Robolectric tests of the settings, privacy, feedback and about screens. A local HTTP server
 * answers /api/getPolicyInfo with the JSON in answer and records each request body. RxHttp's
 * domain is pointed at it, so each test picks the policy reply. Screens built through track are
 * destroyed in tearDown. privacy polls until the WebView has loaded some URL, and page returns
 * that URL.
 */
package hair.camera.teight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sun.net.httpserver.HttpServer;

import hair.camera.teight.App;
import hair.camera.teight.MainActivity;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mobile.audio.music.editing.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rxhttp.wrapper.param.RxHttp;

import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private HttpServer server;
    /**
     * Must be set before any screen asks for policy info, since the handler calls getBytes on it.
     */
    private String answer;
    /**
     * Request bodies in the order they arrived.
     */
    private final List<String> bodies = new ArrayList<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/getPolicyInfo", ex -> {
            bodies.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] b = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        RxHttp.setDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
    }

    private <T extends Activity> T track(ActivityController<T> c) {
        screens.add(c);
        return c.get();
    }

    private static void click(View v) {
        v.performClick();
        // Runs work the click queued, such as starting the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent opened(Activity a, int id) {
        click(a.findViewById(id));
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertOpens(Activity a, int id, Class<?> screen, int type) {
        Intent i = opened(a, id);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // A missing type extra reads as -1, so an expected -1 means the intent carries no type.
        assertEquals(type, i.getIntExtra("type", -1));
    }

    private static void assertSwitch(ImageView v, int icon, boolean on) throws Exception {
        assertEquals(icon, shadowOf(v.getDrawable()).getCreatedFromResId());
        // The default is the opposite of the expected value, so a missing key always fails.
        assertEquals(on, App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).getBoolean("isOpen", !on));
        // The ad SDK's config data is a JSON array whose first object's value is "1" when notices
        // are on and "0" when they are off.
        String value = new JSONArray(TTAdSdk.getConfig().getData()).getJSONObject(0).getString("value");
        assertEquals(on ? "1" : "0", value);
    }

    private PrivacyActivity privacy(int type) throws Exception {
        PrivacyActivity a = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent(App.getContext(), PrivacyActivity.class).putExtra("type", type)).setup().get();
        // Up to 200 rounds of 50 ms looper time and 20 ms of sleep, so the policy request can
        // complete.
        for (int i = 0; i < 200 && shadowOf(a.webView).getLastLoadedUrl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return a;
    }

    private String page(int type) throws Exception {
        return shadowOf(privacy(type).webView).getLastLoadedUrl();
    }

    // Settings tab of MainActivity: switch state both ways (prefs + ad SDK), rows, ICP line.
    @Test
    public void settingTab() throws Exception {
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class).setup());
        click(main.findViewById(R.id.tab_setting));
        ImageView notice = main.findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // The switch starts in the open state.
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(notice.getDrawable()).getCreatedFromResId());
        click(notice);
        assertSwitch(notice, R.mipmap.icon_set_notice_close, false);
        click(notice);
        assertSwitch(notice, R.mipmap.icon_set_notice_open, true);
        // The policy row opens type 1 and the privacy row type 0; feedback opens with no type.
        assertOpens(main, R.id.policy, PrivacyActivity.class, 1);
        assertOpens(main, R.id.layoutPrivacy, PrivacyActivity.class, 0);
        assertOpens(main, R.id.feedback, FeedbackActivity.class, -1);
        TextView provider = main.findViewById(R.id.tv_provider);
        assertEquals(View.VISIBLE, provider.getVisibility());
        assertEquals("粤ICP备2023059117号-17A", provider.getText().toString());
    }

    // SettingActivity hides the switch for channel xiaomi; rows open their screens.
    @Test
    public void settingActivity() {
        SettingActivity a = track(Robolectric.buildActivity(SettingActivity.class,
                new Intent(App.getContext(), SettingActivity.class)).setup());
        // On this screen the notice switch is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.qib_user_notice).getVisibility());
        assertOpens(a, R.id.policy, PrivacyActivity.class, 1);
        assertOpens(a, R.id.layoutPrivacy, PrivacyActivity.class, 0);
        assertOpens(a, R.id.feedback, FeedbackActivity.class, -1);
    }

    // A code-200 answer loads the page url; request fields reach the server; names go to the page.
    @Test
    public void privacyFromServer() throws Exception {
        answer = "{\"code\":200,\"obj\":{\"pageUrl\":\"p/1.html\"}}";
        PrivacyActivity a = privacy(0);
        WebView web = a.webView;
        // The relative pageUrl from the reply is loaded under a fixed host with the m/ prefix.
        assertEquals("http://203.0.113.10/m/p/1.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("http://203.0.113.10/m/p/1.html", page(1));
        // Type 0 requests first; the type 1 request adds .UserRule to the first field's value.
        assertEquals(List.of("umengid=mobile.audio.music.editing&channelId=xiaomi",
                "umengid=mobile.audio.music.editing.UserRule&channelId=xiaomi"), bodies);
        List<String> js = new ArrayList<>();
        // Swapping the field captures scripts instead of running them; the page-finished callback
        // of the original WebView's client sends them to whatever webView holds at that moment.
        a.webView = new WebView(a) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                js.add(script);
            }
        };
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://203.0.113.10/m/p/1.html");
        // Two scripts in this order, first the company name and then the app name.
        assertEquals(List.of("setCompany('示例科技有限公司')", "textModify('发型相机')"), js);
    }

    // With the server setting pointed at the config stand-in, the pages load from it at m/<name>.
    @Test
    public void privacyPagesFollowServerSetting() throws Exception {
        HttpServer config = ConfigServer.start(0);
        String url = "http://127.0.0.1:" + config.getAddress().getPort() + "/";
        // Set before App.getServerUrl is read, and cleared in finally along with stopping the
        // config server, so later tests keep the default server.
        System.setProperty("server.url", url);
        try {
            RxHttp.setDomain(App.getServerUrl());
            assertEquals(url + "m/privacy_policy.html", page(0));
            assertEquals(url + "m/user_agreement.html", page(1));
            // Fetches the page directly to check it contains the textModify hook the screen calls.
            try (InputStream in = new URL(url + "m/user_agreement.html").openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("textModify"));
            }
        } finally {
            System.clearProperty("server.url");
            config.stop(0);
        }
    }

    // Another code, or no server, loads the bundled page for the channel.
    @Test
    public void privacyFallback() throws Exception {
        // Any reply code other than 200 falls back to the bundled asset pages.
        answer = "{\"code\":500}";
        assertEquals("file:///android_asset/privacy_policy_xiaomi.html", page(0));
        assertEquals("file:///android_asset/user_agreement.html", page(1));
        // Binding and then closing a socket yields a port that nothing listens on, so the request
        // fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            RxHttp.setDomain("http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        assertEquals("file:///android_asset/privacy_policy_xiaomi.html", page(0));
        assertEquals("file:///android_asset/user_agreement.html", page(1));
        // Only the two requests answered with code 500 reached the server.
        assertEquals(2, bodies.size());
    }

    // Blank fields are refused; text in any one field submits and closes.
    @Test
    public void feedback() {
        // For each field in turn, a fresh screen first refuses three whitespace-only fields, then
        // submits once only that field has text.
        for (int id : new int[]{R.id.etContent, R.id.etContent1, R.id.etContent2}) {
            FeedbackActivity a = track(Robolectric.buildActivity(FeedbackActivity.class).setup());
            ((EditText) a.findViewById(R.id.etContent)).setText(" ");
            ((EditText) a.findViewById(R.id.etContent1)).setText("\n");
            ((EditText) a.findViewById(R.id.etContent2)).setText("  ");
            click(a.findViewById(R.id.btnSubmit));
            // A space, a newline and two spaces all count as empty, so input is judged after
            // trimming.
            assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
            ((EditText) a.findViewById(id)).setText(" 头发太短 ");
            click(a.findViewById(R.id.btnSubmit));
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
            assertTrue(a.isFinishing());
        }
    }

    // About shows version 1.5.
    @Test
    public void about() {
        AboutActivity a = track(Robolectric.buildActivity(AboutActivity.class).setup());
        // The version text shown is 1.5.
        assertEquals("1.5", ((TextView) a.findViewById(R.id.tvVersion)).getText().toString());
    }
}
