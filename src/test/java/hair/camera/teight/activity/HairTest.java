/*
 * Robolectric tests of the hair-style screens on a 360×780 dp display. Every screen is built
 * through build, which records its controller so tearDown can pause, stop and destroy it. open
 * takes the next intent the host started, checks its target class and builds that screen from it,
 * so navigation is followed step by step. Before each test, ad state is reset and all-files access
 * is put back to not granted. The flows covered are style pick → gallery → DIY screen, title and
 * grid per type and gender, hair switching, and saving.
 */
package hair.camera.teight.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hair.camera.teight.ad.AdActivity;
import hair.camera.teight.ad.AdReset;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobile.audio.music.editing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class HairTest {
    /**
     * Controllers of all screens built in a test, destroyed in creation order after it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private Application app;
    /**
     * Bare activity used as the context for the screens' static start methods; open reads the
     * intents it started.
     */
    private Activity host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = build(Activity.class, null);
        AdReset.reset();
        AllFilesAccess.notGiven(app);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
    }

    private <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        idle();
        return c.get();
    }

    private static void idle() {
        // Advances the looper clock by 100 ms, so tasks posted with delays up to that long also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return build(type, intent);
    }

    /**
     * Depth-first search for the first TextView whose whole text matches the regex. Because
     * String.matches needs a full match, callers wrap fragments in ".*". Returns null when nothing
     * matches.
     */
    private static TextView text(View v, String regex) {
        if (v instanceof TextView && ((TextView) v).getText().toString().matches(regex)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = text(((ViewGroup) v).getChildAt(i), regex);
            if (found != null) return found;
        }
        return null;
    }

    private static int resId(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static int bg(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the position must be on screen.
        return shadowOf(list.findViewHolderForAdapterPosition(position).itemView.getBackground()).getCreatedFromResId();
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Intent answerPicker(Activity screen) {
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picker answers with a file URI, and the DIY intent is expected to carry its path,
        // /tmp/p.jpg.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///tmp/p.jpg")));
        idle();
        Intent diy = shadowOf(screen).getNextStartedActivity();
        assertEquals(HairDiyActivity.class.getName(), diy.getComponent().getClassName());
        assertEquals("/tmp/p.jpg", diy.getStringExtra("path"));
        return diy;
    }

    @Test
    public void hairStyleTapGoesThroughAdAndPickerToHairDiy() {
        HairStyleActivity.start(host, true, 2);
        HairStyleActivity screen = open(HairStyleActivity.class);
        screen.layoutGirl.performClick();
        idle();
        tap(screen.rv, 5);
        // The tap starts nothing at once; the gallery pick only shows up after a further idle, by
        // which point full-screen ads are no longer allowed.
        assertNull(shadowOf(screen).getNextStartedActivity());
        idle();
        assertFalse(AdActivity.fullScreenAllowed);
        Intent diy = answerPicker(screen);
        // Grid position 5 arrives as 6, so the position extra counts from one; type repeats the
        // start argument, and isBoy is false after the girl tab.
        assertEquals(6, diy.getIntExtra("position", 0));
        assertEquals(2, diy.getIntExtra("type", 0));
        assertFalse(diy.getBooleanExtra("isBoy", true));
    }

    @Test
    public void hairStyleTitlePerTypeAndGenderTabsReloadGrid() {
        String[] titles = {"Long Hair", "Medium hair", "Short hair"};
        Integer[][] boy = {HairStyleActivity.boyLongHairs(), HairStyleActivity.boyMiddleHairs(), HairStyleActivity.boyShortHairs()};
        Integer[][] girl = {HairStyleActivity.girlLongHairs(), HairStyleActivity.girlMiddleHairs(), HairStyleActivity.girlShortHairs()};
        // Types 1 to 3 index titles, boy and girl at type − 1, so type 1 is long hair.
        for (int type = 1; type <= 3; type++) {
            HairStyleActivity.start(host, true, type);
            HairStyleActivity screen = open(HairStyleActivity.class);
            assertEquals(titles[type - 1], screen.tvTitle.getText().toString());
            assertEquals(Arrays.asList(boy[type - 1]), data(screen.rv));
            screen.layoutGirl.performClick();
            idle();
            assertEquals(Arrays.asList(girl[type - 1]), data(screen.rv));
            // The selected tab shows the selected icon and pink text; the other tab shows the
            // normal icon and grey text.
            assertEquals(R.mipmap.girl_selected, resId(screen.ivGirl));
            assertEquals(R.mipmap.boy_normal, resId(screen.ivBoy));
            assertEquals(Color.parseColor("#FF3FA6"), screen.tvGirl.getCurrentTextColor());
            assertEquals(Color.parseColor("#767575"), screen.tvBoy.getCurrentTextColor());
            screen.layoutBoy.performClick();
            idle();
            assertEquals(Arrays.asList(boy[type - 1]), data(screen.rv));
            assertEquals(R.mipmap.boy_selected, resId(screen.ivBoy));
            assertEquals(Color.parseColor("#FF3FA6"), screen.tvBoy.getCurrentTextColor());
        }
    }

    @Test
    public void allHairStylesTitleAndGridByFlag() {
        String[] titles = {"男生-短发", "男生-中发", "男生-长发", "女生-短发", "女生-中发", "女生-长发"};
        // Expected grid sizes for flags 0 to 5, in the same order as the titles.
        int[] sizes = {56, 32, 10, 39, 44, 25};
        for (int flag = 0; flag < 6; flag++) {
            AllHairStyleActivity screen = build(AllHairStyleActivity.class, new Intent(app, AllHairStyleActivity.class).putExtra("flag", flag));
            assertEquals(titles[flag], screen.topBar.getTopBar().getTitle().toString());
            assertEquals(sizes[flag], screen.list.getAdapter().getItemCount());
        }
    }

    private AllHairStyleActivity chooseAlbum() {
        AllHairStyleActivity screen = build(AllHairStyleActivity.class, new Intent(app, AllHairStyleActivity.class).putExtra("flag", 3));
        // Taps grid item 4 and then the first dialog entry, the choice that leads to the access
        // request.
        tap(screen.list, 4);
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        return screen;
    }

    @Test
    public void allHairStylesTapWithAccessGivenPicksPhotoForHairDiy() {
        AllHairStyleActivity screen = chooseAlbum();
        AllFilesAccess.answer(screen, true);
        answerPicker(screen);
    }

    @Test
    public void allHairStylesRefusedAccessAsksToGrantAgain() {
        AllHairStyleActivity screen = chooseAlbum();
        AllFilesAccess.answer(screen, false);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // After a refusal, a dialog asks whether to grant access, and no picker is started.
        assertNotNull(text(dialog, ".*是否去授权.*"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        text(dialog, "是").performClick();
        idle();
        // Answering yes on that dialog asks again, with request code 1025.
        assertEquals(1025, shadowOf(screen).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void hairDiyShowsChosenHairAndStripSwitchesIt() {
        // Start arguments path, position 5, type 1 and false select the girl long-hair list, and
        // the hair shown is list[4], so position counts from one here too.
        HairDiyActivity.start(host, "/tmp/p.jpg", 5, 1, false);
        HairDiyActivity screen = open(HairDiyActivity.class);
        ImageView hair = screen.findViewById(R.id.ivHair);
        RecyclerView strip = screen.findViewById(R.id.rvHair);
        Integer[] list = HairStyleActivity.girlLongHairs();
        assertEquals((int) list[4], resId(hair));
        assertEquals(R.mipmap.hair_selected_icon, bg(strip, 4));
        tap(strip, 6);
        idle();
        assertEquals((int) list[6], resId(hair));
        assertEquals(R.mipmap.hair_selected_icon, bg(strip, 6));
        assertNotEquals(R.mipmap.hair_selected_icon, bg(strip, 4));
    }

    // The saved JPEG shows the screen's white beside the photo, as the screen does.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hairDiySaveWritesOneJpegAndCloses() throws Exception {
        HairDiyActivity.start(host, "/tmp/p.jpg");
        HairDiyActivity screen = open(HairDiyActivity.class);
        // The two-argument start falls back to the first short boy style.
        assertEquals(R.mipmap.boyxg_short1, resId(screen.findViewById(R.id.ivHair)));
        // Finds the save button by its exact text.
        text(screen.getWindow().getDecorView(), "保存").performClick();
        // Same polling as in AddTextTest: up to 200 rounds of 100 ms looper time plus 20 ms of
        // real sleep.
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(screen.isFinishing());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        assertTrue(AddTextTest.white(saved[0]));
    }
}
