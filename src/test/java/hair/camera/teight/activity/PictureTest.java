/*
 * Robolectric tests of the picture grid and picture detail screens. A local HTTP server on a free
 * port answers any path with "pic" followed by the path, and counts requests sent with an okhttp
 * User-Agent. Downloads can therefore be checked byte for byte, and a zero count shows nothing was
 * fetched. Grid tests read the URLs the adapter got from the database. Detail tests download
 * through the all-files access flow into the public Downloads folder.
 */
package hair.camera.teight.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.sun.net.httpserver.HttpServer;

import hair.camera.teight.App;
import hair.camera.teight.adapter.ImageAdapter;
import hair.camera.teight.adapter.ImageDetailsAdapter;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import mobile.audio.music.editing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureTest {
    private Activity host;
    /**
     * Atomic because the server thread increments it while the test thread reads it.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private HttpServer server;
    private final ArrayList<String> urls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        AllFilesAccess.notGiven(host);
        // Port 0 lets the system choose a free port; a backlog of 0 uses the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // String.valueOf turns a missing header into "null", which does not match, so
            // headerless requests are not counted.
            if (String.valueOf(ex.getRequestHeaders().getFirst("User-Agent")).startsWith("okhttp")) {
                hits.incrementAndGet();
            }
            // For example, /p1.png answers with the bytes of "pic/p1.png".
            byte[] body = ("pic" + ex.getRequestURI().getPath()).getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        for (int i = 0; i < 3; i++) {
            // Three URLs, p0 to p2, on the port actually bound.
            urls.add("http://127.0.0.1:" + server.getAddress().getPort() + "/p" + i + ".png");
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    /**
     * Polls up to the given number of rounds and stops early once done holds; it never fails by
     * itself, so callers assert afterwards.
     */
    private static void waitFor(int rounds, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void gridShowsTitleAndSliceOfEachType() throws Exception {
        String[][] want = {{"海边摄影素材", "sea/101"}, {"花丛素材", "flower/001"},
                {"公园摄影素材", "forest/101"}, {"更多", "photo/031"}};
        // Expected grid sizes for types 1 to 4; each type's first URL ends in the file from want.
        int[] counts = {60, 60, 60, 30};
        for (int t = 1; t <= 4; t++) {
            ImageActivity.start(host, t);
            ImageActivity a = next(ImageActivity.class);
            assertEquals(want[t - 1][0], a.topBar.getTitleView().getText().toString());
            List<String> data = ((ImageAdapter) a.rv1.getAdapter()).getData();
            assertEquals(counts[t - 1], data.size());
            assertEquals("https://example.com/pictures/" + want[t - 1][1] + ".jpg", data.get(0));
        }
        // each query closes its cursor and database
        Method active = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
        active.setAccessible(true);
        assertEquals(0, ((List<?>) active.invoke(null)).size());
    }

    @Test
    public void gridTapOpensDetailsAtThatPicture() {
        ImageActivity.start(host, 2);
        ImageActivity a = next(ImageActivity.class);
        a.rv1.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Tapped position 4 is passed as index 4, and list.get(4) is flower/005, so list file
        // numbers start at 001 for position 0.
        assertEquals(4, intent.getIntExtra("index", -1));
        ArrayList<String> list = intent.getStringArrayListExtra("list");
        assertEquals(60, list.size());
        assertEquals("https://example.com/pictures/flower/005.jpg", list.get(4));
    }

    @Test
    public void detailsPagesFromIndexAndDownloadCurrentPicture() throws Exception {
        ImageDetailsActivity.Companion.start(host, 1, urls);
        ImageDetailsActivity a = next(ImageDetailsActivity.class);
        ViewPager2 pager = a.findViewById(R.id.viewPager);
        ImageDetailsAdapter adapter = (ImageDetailsAdapter) pager.getAdapter();
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, pager.getCurrentItem());
        ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(urls.get(1), adapter.getSelectedImage());

        a.findViewById(R.id.btnDownload).performClick();
        AllFilesAccess.answer(a, true);
        // Waits up to 200 rounds for any toast to appear.
        waitFor(200, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, files.length);
        // The saved bytes equal the server's answer for /p1.png, so the picture on the current
        // page was the one fetched.
        assertArrayEquals("pic/p1.png".getBytes(), Files.readAllBytes(files[0].toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getAbsolutePath()));
    }

    @Test
    public void downloadWithPermissionRefusedFetchesNothing() throws Exception {
        ImageDetailsActivity.Companion.start(host, 0, urls);
        ImageDetailsActivity a = next(ImageDetailsActivity.class);
        a.findViewById(R.id.btnDownload).performClick();
        AllFilesAccess.answer(a, false);
        // Only 10 rounds, since a request is not expected; any okhttp request in that time would
        // fail the next line.
        waitFor(10, () -> hits.get() > 0);
        assertEquals(0, hits.get());
        assertNull(ShadowToast.getTextOfLatestToast());
        File[] files = new File(App.getContext().getDownloadPath()).listFiles();
        // A missing download folder lists as null and counts as empty.
        assertEquals(0, files == null ? 0 : files.length);
    }
}
