package hair.camera.teight.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public class FileUtils {
    /**
     * Asks the media scanner to add the saved file to the gallery. Safe to call off the main
     * thread.
     */
    public static void addToGallery(Context context, File file, String name) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
