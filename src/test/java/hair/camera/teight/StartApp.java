/*
 * Drives the app from StartActivity to MainActivity under Robolectric and saves a picture of the
 * result. startConfigServer runs ConfigServer on a free port and points the server.url property at
 * it before the test builds any activity. start agrees to the privacy dialog. It then keeps
 * waiting for the current screen to start another activity and builds that one, until MainActivity
 * is reached. Finally it waits for the home lists to fill and draws the window into
 * target/start-screen.png, which needs native graphics mode.
 */
package hair.camera.teight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import hair.camera.teight.activity.StartActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import mobile.audio.music.editing.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ConfigServer;

/**
 * The start command (README): runs the app from StartActivity against the config stand-in, agrees
 * to the privacy dialog, follows each started screen to MainActivity and writes a PNG of the last
 * one. Not part of the test suite: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static HttpServer server;

    @BeforeClass
    public static void startConfigServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        server = ConfigServer.start(0);
        System.setProperty("server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopConfigServer() {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void start() throws Exception {
        // setup runs create, start and resume, so StartActivity's privacy dialog is already
        // showing when agree is pressed.
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        System.out.println("screen: " + screen.getClass().getName());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        while (!(screen instanceof MainActivity)) {
            Intent next = null;
            // Each round advances the looper by 100 ms and sleeps 20 ms of real time, so work on
            // real threads such as the config request can finish. After 200 rounds, about 4 s of
            // real time, the loop gives up.
            for (int i = 0; i < 200 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(screen).getNextStartedActivity();
                Thread.sleep(20);
            }
            if (next == null) {
                throw new AssertionError("no screen opened after " + screen.getClass().getName());
            }
            // The started intent only names a class. That class is loaded and built with the same
            // intent, so the new screen receives its extras.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("screen: " + screen.getClass().getName());
        }
        // This runs main-thread work that MainActivity posted with delays before the lists are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The home tab's strip (Glide) and grid (StaticDatabase's thread) load on real threads.
        for (int i = 0; i < 200 && !homeListsShown(screen); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start-screen.png");
    }

    private static boolean homeListsShown(Activity main) {
        RecyclerView strip = main.findViewById(R.id.list1);
        RecyclerView grid = main.findViewById(R.id.list2);
        // The lists count as shown once both have children and the first strip cell's ImageView
        // holds a drawable.
        return strip.getChildCount() > 0 && grid.getChildCount() > 0
                && ((ImageView) strip.getChildAt(0).findViewById(R.id.iv)).getDrawable() != null;
    }
}
