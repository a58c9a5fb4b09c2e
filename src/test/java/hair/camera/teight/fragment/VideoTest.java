/*
 * Robolectric tests of the video screens: MainActivity's video tab, VideoActivity's list for each
 * type, and SimplePlayer with its NiceVideoPlayer. Screens are reached through their static start
 * methods or by taps. The started intent is caught with started, and the next screen is then built
 * from that intent. Expected rows follow one numbering: row i of a list beginning at slice offset
 * s plays url(70 - s - i). main is set only by videoTab, which is why tearDown checks it for null.
 */
package hair.camera.teight.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import hair.camera.teight.MainActivity;
import hair.camera.teight.activity.SimplePlayer;
import hair.camera.teight.activity.VideoActivity;
import hair.camera.teight.ad.AdReset;
import hair.camera.teight.adapter.VideoAdapter;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import mobile.audio.music.editing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Plain activity used only as the caller of the static start methods.
     */
    private Activity host;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        AdReset.reset();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.destroy();
        }
    }

    /**
     * Pads to three digits: url(5) gives .../005.mp4 and url(68) gives .../068.mp4.
     */
    private static String url(int n) {
        return String.format("https://example.com/videos/%03d.mp4", n);
    }

    /**
     * Each of up to 100 rounds runs 50 ms of looper time, then sleeps 10 ms of real time so work
     * on other threads can post back. getNextStartedActivity takes the intent off the shadow's
     * queue, so a later call sees only newer starts.
     */
    private static Intent started(Activity from, Class<?> type) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(from).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void assertPlays(Intent intent, String title, String url) {
        assertEquals(title, intent.getStringExtra("title"));
        // The player receives the video URL under the extra name rawId.
        assertEquals(url, intent.getStringExtra("rawId"));
    }

    private static void tap(RecyclerView list, int position) {
        // Scrolling and idling first lays the row out; otherwise findViewHolderForAdapterPosition
        // can give null for a row off screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private VideoFrament videoTab() {
        // Stored in the field so that tearDown destroys it.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = main.get();
        m.findViewById(R.id.tab_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoFrament) {
                return (VideoFrament) f;
            }
        }
        throw new AssertionError("no video tab");
    }

    @Test
    public void videoTabListsLastTenReversedAndTapPlays() throws Exception {
        VideoFrament f = videoTab();
        VideoAdapter adapter = (VideoAdapter) f.list1.getAdapter();
        // The tab shows the ten newest videos, newest first: row 0 plays url(70) and row 9 plays
        // url(61).
        assertEquals(10, adapter.getData().size());
        for (int i = 0; i < 10; i++) {
            assertEquals(url(70 - i), adapter.getItem(i).url);
        }
        // Every laid-out row's time must read yesterday's date as yyyy/MM/dd, taken when the test
        // runs, and its title must carry the number 70 - pos.
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        assertTrue(f.list1.getChildCount() > 0);
        for (int i = 0; i < f.list1.getChildCount(); i++) {
            View row = f.list1.getChildAt(i);
            int pos = f.list1.getChildAdapterPosition(row);
            String title = ((TextView) row.findViewById(R.id.title)).getText().toString();
            assertTrue(title.startsWith("摄影课第" + (70 - pos) + "讲"));
            assertEquals(yesterday, ((TextView) row.findViewById(R.id.time)).getText().toString());
        }
        tap(f.list1, 2);
        // Row 2 plays url(70 - 2), which is url(68).
        assertPlays(started(main.get(), SimplePlayer.class), adapter.getItem(2).title, url(68));
    }

    @Test
    public void fixedVideoAndMoreOpenTheirScreens() throws Exception {
        VideoFrament f = videoTab();
        f.getView().findViewById(R.id.iv1).performClick();
        Intent play = started(main.get(), SimplePlayer.class);
        assertEquals("摄影后期：图片拍好后还要做什么？", play.getStringExtra("title"));
        // The fixed video's URL is checked only by its prefix.
        assertTrue(play.getStringExtra("rawId").startsWith("https://vd4.bdstatic.com/mda-ph63jh3aq1ixah04/"));
        f.getView().findViewById(R.id.qib_more).performClick();
        // qib_more opens the full list as type 0.
        assertEquals(0, started(main.get(), VideoActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void videoListShowsTitleAndSliceOfEachType() throws Exception {
        String[] titles = {"更多", "热门课程", "最新课程", "基本课程"};
        // Type t shows the rows from start to end of its slice: type 0 has 50 - 10 = 40 rows
        // beginning at url(60), and type 3 has 10 rows beginning at url(10).
        int[][] range = {{10, 50}, {20, 40}, {40, 60}, {60, 70}};
        for (int t = 0; t < 4; t++) {
            VideoActivity.start(host, t);
            // started consumes each round's intent, so the next round sees only the new start.
            VideoActivity a = Robolectric.buildActivity(VideoActivity.class, started(host, VideoActivity.class)).setup().get();
            assertEquals(titles[t], ((QMUITopBarLayout) a.findViewById(R.id.topBar)).getTitleView().getText().toString());
            VideoAdapter adapter = (VideoAdapter) ((RecyclerView) a.findViewById(R.id.list1)).getAdapter();
            assertEquals(range[t][1] - range[t][0], adapter.getData().size());
            assertEquals(url(70 - range[t][0]), adapter.getItem(0).url);
        }
    }

    @Test
    public void videoListTapPlaysThatRow() throws Exception {
        VideoActivity.start(host, 1);
        VideoActivity a = Robolectric.buildActivity(VideoActivity.class, started(host, VideoActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.list1);
        tap(list, 3);
        // Type 1 starts at offset 20, so row 3 plays url(70 - 23), which is url(47).
        assertPlays(started(a, SimplePlayer.class), ((VideoAdapter) list.getAdapter()).getItem(3).title, url(47));
    }

    @Test
    public void playerPlaysUrlAndBackLeavesFullScreenThenReleases() throws Exception {
        SimplePlayer.start(host, "第5讲", url(5));
        ActivityController<SimplePlayer> c = Robolectric.buildActivity(SimplePlayer.class, started(host, SimplePlayer.class)).setup();
        SimplePlayer p = c.get();
        NiceVideoPlayer player = p.findViewById(R.id.video_player);
        // The player's first child is the VideoView; its shadow records the URI and the play
        // state.
        VideoView video = (VideoView) player.getChildAt(0);
        assertEquals(url(5), player.getUrl());
        assertEquals(url(5), shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals("第5讲", ((QMUITopBarLayout) p.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertSame(player, NiceVideoPlayerManager.instance().getCurrent());

        ((ViewGroup) player.getChildAt(1)).getChildAt(1).performClick();
        assertTrue(player.isFullScreen());
        // The first back only leaves full screen and keeps the activity; only the second back
        // finishes it.
        p.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(p.isFinishing());
        p.onBackPressed();
        assertTrue(p.isFinishing());
        // Destroying the activity must clear the manager's current player and stop the video.
        c.destroy();
        assertNull(NiceVideoPlayerManager.instance().getCurrent());
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
    }
}
