/*
 * Renders a View into an ARGB_8888 bitmap and writes bitmaps as image files into the app's save
 * folder. saveBitmap registers each written file with the gallery, and saveAsJpeg names the file
 * by timestamp and saves at full quality.
 */
package hair.camera.teight.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import hair.camera.teight.App;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {
    /**
     * 将view转化为bitmap
     */
    public static Bitmap captureView(View view) {
        Bitmap screenshot = null;
        // Bitmap.createBitmap throws IllegalArgumentException when width or height is 0, as for a
        // view not yet laid out.
        screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888); // 创建一个与该view相同大小的bitmap
        Canvas canvas = new Canvas(screenshot);
        // draw renders the view's current appearance, including its children, onto the bitmap.
        view.draw(canvas);
        return screenshot;
    }

    /**
     * Writes into getSavePath, creating that folder if needed. Returns the absolute path of the
     * written file, registered in the gallery, or null if writing threw.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String fileName, int quality) {
        File fileDir = new File(App.getContext().getSavePath());
        File file = new File(fileDir, fileName);
        // The folder is created before opening the stream; if that fails, the stream throws and
        // the method returns null.
        fileDir.mkdirs();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(format, quality, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String path = file.getAbsolutePath();
        FileUtils.addToGallery(App.getContext(), file, fileName);
        Log.d("ImageUtils", "saveBitmap(context, bitmap, format, fileName, quality): " + path);
        return path;
    }

    /**
     * The file is named from the current milliseconds, so 123 gives 123.jpg; quality 100 is the
     * highest JPEG setting.
     */
    public static String saveAsJpeg(Context context, Bitmap bitmap) {
        String fileName = System.currentTimeMillis() + ".jpg";
        return saveBitmap(context, bitmap, Bitmap.CompressFormat.JPEG, fileName, 100);
    }
}
