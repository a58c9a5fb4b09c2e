/*
 * Robolectric tests of the add-text screen, run with native graphics so drawn pixels can be read
 * back. Each test starts the screen with an image path that points nowhere, sets the text colour,
 * types text and confirms it onto the sticker view. The sticker is then rendered into a bitmap and
 * searched for the colour. One test also saves the result and checks the JPEG written to the
 * public Pictures folder and its media-scanner record. The white helper is shared with HairTest.
 */
package hair.camera.teight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import mobile.audio.music.editing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddTextTest {
    private AddTextActivity a;
    private EditText et;

    @Before
    public void setUp() {
        Intent intent = new Intent().putExtra("imgPath", "/nonexistent/picture.jpg");
        a = Robolectric.buildActivity(AddTextActivity.class, intent).setup().get();
        // Runs the main-looper work queued during setup so the views are laid out before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        et = a.findViewById(R.id.etContent);
    }

    /**
     * Walks every pixel column by column and stops at the first nearly opaque one (alpha above
     * 200) whose red, green and blue each differ from the target by at most 39. Blended text edges
     * therefore still match. For example, pixel (20,230,250) at alpha 255 matches cyan
     * (0,255,255).
     */
    private static boolean has(Bitmap b, int color) {
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                int p = b.getPixel(x, y);
                if (Color.alpha(p) > 200 && Math.abs(Color.red(p) - Color.red(color)) < 40
                        && Math.abs(Color.green(p) - Color.green(color)) < 40
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 40) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The saved JPEG's top-left corner, beside the photo, is the screen's white. */
    static boolean white(File jpeg) throws Exception {
        byte[] bytes = Files.readAllBytes(jpeg.toPath());
        // Only pixel (0,0) is read; decodeByteArray returns null for bytes it cannot decode, so a
        // bad file ends in an exception rather than false.
        int p = BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getPixel(0, 0);
        // The limit of 240 per channel accepts near-white that JPEG compression has shifted
        // slightly.
        return Color.red(p) > 240 && Color.green(p) > 240 && Color.blue(p) > 240;
    }

    private Bitmap sticker() {
        View v = a.findViewById(R.id.textSticker);
        // Sized to the laid-out view; a view of zero width or height would make createBitmap
        // throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void textInPickedColourIsSavedAsJpeg() throws Exception {
        View picker = a.findViewById(R.id.colorPicker);
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at the horizontal middle of the picker, 5 px from its top; the next
        // line expects that spot to pick cyan.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, picker.getWidth() / 2f, 5, 0));
        assertEquals(Color.CYAN, et.getCurrentTextColor());
        et.setText("Hi");
        a.findViewById(R.id.btnConfirm).performClick();
        // The colour only reaches the sticker once the text is confirmed.
        assertTrue(has(sticker(), Color.CYAN));

        a.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
        // Saving finishes off the main thread. Up to 200 rounds each advance the looper clock by
        // 50 ms and sleep 20 ms of real time, so background work gets about 4 s to finish.
        for (int i = 0; i < 200 && !a.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(a.isFinishing());
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        assertTrue(white(files[0]));
        // The saved path was also handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getAbsolutePath()));
        byte[] bytes = Files.readAllBytes(files[0].toPath());
        assertTrue(has(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), Color.CYAN));
    }

    @Test
    public void emptyTextIsRefusedAndBlackWhiteApply() {
        // Confirming with no text shows the warning.
        a.findViewById(R.id.btnConfirm).performClick();
        assertEquals("请先输入文本内容", ShadowToast.getTextOfLatestToast());
        Bitmap blank = sticker();
        // The sticker must then equal a fresh, fully transparent bitmap of the same size.
        assertTrue(blank.sameAs(Bitmap.createBitmap(blank.getWidth(), blank.getHeight(), Bitmap.Config.ARGB_8888)));

        a.findViewById(R.id.ivWhite).performClick();
        assertEquals(Color.WHITE, et.getCurrentTextColor());
        et.setText("Hi");
        a.findViewById(R.id.btnConfirm).performClick();
        assertTrue(has(sticker(), Color.WHITE));
        a.findViewById(R.id.ivBlack).performClick();
        a.findViewById(R.id.btnConfirm).performClick();
        assertTrue(has(sticker(), Color.BLACK));
        // After switching to black and confirming again, no white pixel is left, so a confirm
        // replaces the earlier text rendering instead of drawing over it.
        assertFalse(has(sticker(), Color.WHITE));
    }
}
