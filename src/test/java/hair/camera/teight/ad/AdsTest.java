/*
 * Robolectric tests of where the app's ads land and when they are held back. They cover banners in
 * one or both containers by channel, the interval between screens, a full-screen ad shown once,
 * suspended ads, feed dislike, and empty answers from the ad SDK. Ad state lives in static fields
 * of AdConfig and AdActivity, so each test starts from AdReset and may change one field first.
 * Every screen opened through open is kept and destroyed after the test, and full-screen ads are
 * counted from log lines rather than from views.
 */
package hair.camera.teight.ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdAnswers;

import hair.camera.teight.MainActivity;
import hair.camera.teight.activity.AllHairStyleActivity;
import hair.camera.teight.activity.HairStyleActivity;
import hair.camera.teight.activity.ImageActivity;
import hair.camera.teight.activity.VideoActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import mobile.audio.music.editing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Holds every controller that open builds, so destroy can tear each one down; JUnit makes a
     * new instance per test, so the list starts empty each time.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void reset() {
        // Without this, a lastAdTime left by an earlier test in the same process could fall inside
        // the 3600000 ms interval and block this test's ads.
        AdReset.reset();
    }

    @After
    public void destroy() {
        for (ActivityController<?> c : screens) {
            c.destroy();
        }
    }

    /**
     * setup runs create, start and resume; idling afterwards lets answers the ad SDK posts to the
     * main looper land before the caller inspects views.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        shadowOf(getMainLooper()).idle();
        return c.get();
    }

    /**
     * An ad counts as shown when a line under the ad tag ends with "FullVideoAd show".
     */
    private static long adsShown() {
        return ShadowLog.getLogsForTag("广告TAG").stream().filter(l -> l.msg.endsWith("FullVideoAd show")).count();
    }

    // Banners land in both containers; a second screen within the interval gets none
    @Test
    public void bannersLandThenIntervalBlocksNextScreen() {
        // The first screen comes right after reset, with lastAdTime 0, so each banner container
        // gets one view.
        Activity video = open(VideoActivity.class, new Intent().putExtra("type", 0));
        assertEquals(1, ((ViewGroup) video.findViewById(R.id.bannerView)).getChildCount());
        assertEquals(1, ((ViewGroup) video.findViewById(R.id.bannerView2)).getChildCount());
        // Opened moments later, well inside the 3600000 ms interval, so both containers must stay
        // empty.
        Activity hair = open(HairStyleActivity.class, new Intent().putExtra("type", 1));
        assertEquals(0, ((ViewGroup) hair.findViewById(R.id.bannerView)).getChildCount());
        assertEquals(0, ((ViewGroup) hair.findViewById(R.id.bannerView2)).getChildCount());
    }

    @Test
    public void channelZeroFillsOnlyThePrimaryContainer() {
        // Channel 0 replaces the reset value 1.
        AdConfig.adChannel = 0;
        Activity video = open(VideoActivity.class, new Intent().putExtra("type", 0));
        assertEquals(1, ((ViewGroup) video.findViewById(R.id.bannerView)).getChildCount());
        assertEquals(0, ((ViewGroup) video.findViewById(R.id.bannerView2)).getChildCount());
    }

    // the first full-screen ad shows and its close reaches only Tab3Frament (not AllHairStyleActivity); later ones close at once
    @Test
    public void fullScreenAdShowsOnceAndItsCloseReachesOnlyTheAsker() {
        // Opened first and left alive, so a full-screen close that went to every live screen, not
        // just the asker, would show up.
        open(AllHairStyleActivity.class, new Intent());
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.tab_category).performClick();
        shadowOf(getMainLooper()).idle();
        View tab3 = main.getSupportFragmentManager().getFragments().get(1).requireView();
        int[] taps = {R.id.iv1, R.id.iv2};
        // Round 0 taps iv1 and expects type 1, round 1 taps iv2 and expects type 2; the show count
        // is still 1 after both, so the second tap got through without a new ad.
        for (int t = 0; t < 2; t++) {
            tab3.findViewById(taps[t]).performClick();
            shadowOf(getMainLooper()).idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(t + 1, next.getIntExtra("type", 0));
            assertEquals(1, adsShown());
        }
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void suspendedAdsCloseAtOnce() {
        // With ads suspended, tapping the first row must lead straight to the picker, log no show
        // and leave fullScreenAllowed true.
        AdConfig.adsSuspended = true;
        HairStyleActivity hair = open(HairStyleActivity.class, new Intent().putExtra("type", 1));
        ((RecyclerView) hair.findViewById(R.id.rv)).getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Intent.ACTION_PICK, shadowOf(hair).getNextStartedActivity().getAction());
        assertEquals(0, adsShown());
        assertTrue(AdActivity.fullScreenAllowed);
    }

    // a feed ad lands in the home tab's fl_feed; a dislike choice removes it
    @Test
    public void dislikeChoiceEmptiesFeedContainer() {
        MainActivity main = open(MainActivity.class, new Intent());
        ViewGroup feed = main.findViewById(R.id.fl_feed);
        assertEquals(1, feed.getChildCount());
        feed.getChildAt(0).performClick();
        DislikeDialog dialog = (DislikeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Choosing the first reason in the dialog's list must both remove the ad and dismiss the
        // dialog.
        shadowOf((ListView) dialog.findViewById(R.id.lv_dislike_custom)).performItemClick(0);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, feed.getChildCount());
        assertFalse(dialog.isShowing());
    }

    // a feed ad without dislike info still lands; a banner answer with no ad leaves the container as it was
    @Test
    public void feedWithoutDislikeInfoLandsAndEmptyBannerAnswerIsIgnored() throws Exception {
        Activity host = open(Activity.class, new Intent());
        // AdManager is a singleton, so the loader swapped in below would stay for later tests
        // unless the finally block puts the saved one back.
        AdManager manager = AdManager.getInstance().setActivity(host);
        Field adNative = AdManager.class.getDeclaredField("adNative");
        adNative.setAccessible(true);
        Object sdk = adNative.get(manager);
        FrameLayout container = new FrameLayout(host);
        try {
            // With 1 the feed load must add one view; with 0 the banner load leaves the count at
            // 1, so an empty answer neither adds nor clears.
            adNative.set(manager, AdAnswers.expressAdsWithoutDislike(host, 1));
            manager.loadFeedAd(container);
            assertEquals(1, container.getChildCount());
            adNative.set(manager, AdAnswers.expressAdsWithoutDislike(host, 0));
            manager.loadBannerAd(container);
            assertEquals(1, container.getChildCount());
        } finally {
            adNative.set(manager, sdk);
        }
    }
}
