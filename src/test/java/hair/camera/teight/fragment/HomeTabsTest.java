/*
 * Robolectric tests of MainActivity's home and category tabs: what their lists hold and where each
 * tap leads, with some taps first passing a full-screen ad. setUp resets the static ad state, then
 * builds and idles MainActivity. idle advances the main looper by 100 ms so delayed posts run.
 * tapThroughAd checks that a tapped row starts nothing until the looper runs, then returns the
 * intent started after that.
 */
package hair.camera.teight.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hair.camera.teight.MainActivity;
import hair.camera.teight.activity.HairDiyActivity;
import hair.camera.teight.activity.HairStyleActivity;
import hair.camera.teight.activity.ImageActivity;
import hair.camera.teight.activity.ImageDetailsActivity;
import hair.camera.teight.ad.AdActivity;
import hair.camera.teight.ad.AdReset;
import hair.camera.teight.utils.StaticDatabase;

import java.time.Duration;
import java.util.List;

import mobile.audio.music.editing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class HomeTabsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        AdReset.reset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        // idleFor moves the looper clock 100 ms ahead and runs every task due by then, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Hidden tab fragments stay in the manager, so the visibility check picks the one on
            // screen.
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        throw new AssertionError("not shown: " + type.getSimpleName());
    }

    private Intent tapThroughAd(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The tap itself must start nothing; the next screen opens only after the looper runs, by
        // which time the ad has left fullScreenAllowed false.
        assertNull(shadowOf(main).getNextStartedActivity());
        idle();
        assertFalse(AdActivity.fullScreenAllowed);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeStripTapGoesThroughAdAndPickerToHairDiy() {
        HomeFrament home = tab(HomeFrament.class);
        assertEquals("广告", ((TextView) home.flFeed.getChildAt(0)).getText().toString());
        RecyclerView.Adapter<?> strip = home.list1.getAdapter();
        assertEquals(39, strip.getItemCount());
        assertEquals(R.mipmap.girlxg_short1, ((BaseQuickAdapter<?, ?>) strip).getItem(0));
        assertEquals(R.mipmap.girlxg_short39, ((BaseQuickAdapter<?, ?>) strip).getItem(38));
        // Row 2 is the third picture; after the picker returns a file URI, HairDiyActivity gets
        // the path /tmp/p.jpg and position and type 3, one past the row index.
        Intent pick = tapThroughAd(home.list1, 2);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///tmp/p.jpg")));
        idle();
        Intent diy = shadowOf(main).getNextStartedActivity();
        assertEquals(HairDiyActivity.class.getName(), diy.getComponent().getClassName());
        assertEquals("/tmp/p.jpg", diy.getStringExtra("path"));
        assertEquals(3, diy.getIntExtra("position", 0));
        assertEquals(3, diy.getIntExtra("type", 0));
        assertFalse(diy.getBooleanExtra("isBoy", true));
    }

    @Test
    public void homeGridFillsFromDbAndTapOpensDetails() throws Exception {
        HomeFrament home = tab(HomeFrament.class);
        // The grid fills from the database off the main thread, so this polls up to 200 rounds of
        // 100 ms looper time plus 20 ms real sleep, stopping once items appear.
        for (int i = 0; i < 200 && home.rv1.getAdapter().getItemCount() == 0; i++) {
            idle();
            Thread.sleep(20);
        }
        List<String> all = StaticDatabase.queryBigPictures("摄影");
        List<?> shown = ((BaseQuickAdapter<?, ?>) home.rv1.getAdapter()).getData();
        // The 46 items run from all[49] down to all[4], indices 4 to 49 in reverse: 49 - 4 + 1 =
        // 46.
        assertEquals(46, shown.size());
        assertEquals(all.get(49), shown.get(0));
        assertEquals(all.get(4), shown.get(45));
        idle();
        Intent details = tapThroughAd(home.rv1, 4);
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(4, details.getIntExtra("index", -1));
        assertEquals(shown, details.getStringArrayListExtra("list"));
    }

    @Test
    public void homeButtonsOpenHairStylesAndMore() {
        HomeFrament home = tab(HomeFrament.class);
        int[] ids = {R.id.iv1, R.id.iv2, R.id.iv3, R.id.qib_more2};
        // iv1, iv2 and iv3 open HairStyleActivity with types 2, 3 and 1 and isBoy true; qib_more2
        // opens ImageActivity with type 4. Each start is read after one idle, with no ad step
        // checked.
        int[] types = {2, 3, 1, 4};
        for (int i = 0; i < ids.length; i++) {
            home.getView().findViewById(ids[i]).performClick();
            idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals((i < 3 ? HairStyleActivity.class : ImageActivity.class).getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getIntExtra("type", 0));
            if (i < 3) assertTrue(next.getBooleanExtra("isBoy", false));
        }
    }

    @Test
    public void categoryTabOpensImageActivityByPicture() {
        main.findViewById(R.id.tab_category).performClick();
        idle();
        Tab3Frament tab3 = tab(Tab3Frament.class);
        int[] ids = {R.id.iv1, R.id.iv2, R.id.iv3};
        for (int i = 0; i < ids.length; i++) {
            tab3.getView().findViewById(ids[i]).performClick();
            idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());
            // i + 1 maps iv1, iv2 and iv3 to types 1, 2 and 3.
            assertEquals(i + 1, next.getIntExtra("type", 0));
        }
    }
}
