/*
 * Robolectric tests of the start path and the main tabs. Before each test the ad state and express
 * id are reset. The launcher tests start a local HttpServer, either through serve with a fixed
 * status and body or through ConfigServer, and point RxHttp at it. They then poll the main looper
 * until LauncherActivity starts its next screen. asked and form record what the app sent, and stop
 * shuts the server down after every test.
 */
package hair.camera.teight;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import hair.camera.teight.activity.LauncherActivity;
import hair.camera.teight.activity.StartActivity;
import hair.camera.teight.ad.AdActivity;
import hair.camera.teight.ad.AdConfig;
import hair.camera.teight.ad.AdReset;
import hair.camera.teight.fragment.EmptyFrament;
import hair.camera.teight.fragment.HomeFrament;
import hair.camera.teight.fragment.SettingFragment;
import hair.camera.teight.fragment.Tab3Frament;
import hair.camera.teight.fragment.VideoFrament;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import mobile.audio.music.editing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rxhttp.wrapper.param.RxHttp;

import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private HttpServer server;
    /**
     * The server's handler thread writes these and the test thread reads them. The atomic counter
     * and the volatile field make those writes visible across threads.
     */
    private final AtomicInteger asked = new AtomicInteger();
    private volatile String form;

    @Before
    public void reset() {
        AdReset.reset();
        AdConfig.setExpressId("YOUR_EXPRESS_ID");
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(int status, String body) throws Exception {
        // Port 0 picks a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/queryConfigByKey", ex -> {
            asked.incrementAndGet();
            // The request body holds the app's encoded form fields, for example
            // key=YOUR_EXPRESS_ID.
            form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // The length is given up front, so the response is sent with a fixed Content-Length.
            ex.sendResponseHeaders(status, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        // From here on, the app's RxHttp calls go to this server instead of the domain App set.
        RxHttp.setDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static Intent next(Activity launcher) throws InterruptedException {
        Intent next = null;
        // At most 200 tries, each 50 ms of looper time plus a 20 ms real sleep. Returns null if no
        // activity started in that time.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            next = shadowOf(launcher).getNextStartedActivity();
        }
        return next;
    }

    // First run asks; agree is remembered and opens LauncherActivity; a later start skips the dialog
    @Test
    public void firstRunAgreeOpensLauncherAndIsRemembered() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing is started while the dialog is waiting for an answer.
        assertNull(shadowOf(start).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This runs whatever the click posted to the main looper before the checks.
        shadowOf(getMainLooper()).idle();
        assertTrue(start.getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean("agreed", false));
        assertEquals(LauncherActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());

        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Only one dialog has been shown in total, so the second StartActivity went on without
        // asking.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(LauncherActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void refuseClosesWithoutStartingAnything() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(start.isFinishing());
        // A refusal starts no screen and leaves agreed unset.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(start.getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean("agreed", false));
    }

    // The ad config for the express id is applied, the SDK starts, the splash shows, then MainActivity
    @Test
    public void launchAppliesAdConfigShowsSplashThenOpensMain() throws Exception {
        // The obj values arrive as strings. Below, adMode 2 is expected as adChannel 2, and
        // adDelay 5 as 5 × 60 000 = 300 000 ms.
        serve(200, "{\"code\":200,\"closeAd\":0,\"vacation\":0,\"obj\":{\"status\":\"1\",\"adMode\":\"2\",\"adDelay\":\"5\"}}");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        FrameLayout splash = launcher.findViewById(R.id.splash_container);
        // Polls until the splash view is attached, so the config request has been answered before
        // the asserts run.
        for (int i = 0; i < 200 && splash.getChildCount() == 0; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(1, splash.getChildCount());
        assertEquals("key=YOUR_EXPRESS_ID", form);
        assertEquals(2, AdConfig.adChannel);
        assertEquals(300000L, AdActivity.adIntervalMillis);
        // MainActivity is not started while the splash is up; next then waits for it.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void appConfigPathSetsAdIdsFromTheAnswer() throws Exception {
        server = ConfigServer.start(0);
        RxHttp.setDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // The express id is sent as key in the config request, as the previous test shows with
        // key=YOUR_EXPRESS_ID.
        AdConfig.setExpressId("1");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(launcher).getComponent().getClassName());
        assertEquals("5001001", AdConfig.getExpressId());
        assertEquals("887001", AdConfig.getChannelAdId());
        assertEquals("887002", AdConfig.getInterstitialId());
        assertEquals("887003", AdConfig.getFullScreenVideoId());
        assertEquals("887004", AdConfig.getBannerId());
        assertEquals("887005", AdConfig.getFeedId());
        // With this answer, the ad interval stays at 0.
        assertEquals(0L, AdActivity.adIntervalMillis);
    }

    @Test
    public void failingServerIsAskedThreeTimesThenMainOpens() throws Exception {
        serve(500, "{}");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(launcher).getComponent().getClassName());
        // Exactly three requests reach the failing server, and MainActivity still opens
        // afterwards.
        assertEquals(3, asked.get());
    }

    // Home first; each tab shows its own fragment and hides the others
    @Test
    public void tabsShowOneFragmentAtATime() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        int[] tabs = {R.id.tab_home, R.id.tab_category, R.id.tab_empty, R.id.tab_video, R.id.tab_setting};
        Class<?>[] types = {HomeFrament.class, Tab3Frament.class, EmptyFrament.class, VideoFrament.class, SettingFragment.class};
        for (int t = 0; t < tabs.length; t++) {
            // Tab 0 is shown by initData, so it needs no click.
            if (t > 0) {
                main.get().findViewById(tabs[t]).performClick();
            }
            // commit only schedules the transaction, so idling the looper is what applies it.
            shadowOf(getMainLooper()).idle();
            int visible = 0;
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                // Hidden fragments stay in the manager but report isVisible as false, so counting
                // visible ones checks that exactly one tab shows.
                if (f.isVisible()) {
                    visible++;
                    assertEquals(types[t], f.getClass());
                }
            }
            assertEquals(1, visible);
        }
        // The activity is destroyed, together with its fragments, at the end of the test.
        main.destroy();
    }
}
