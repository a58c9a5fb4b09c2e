/*
 * Downloads an image from a URL into the app's download folder once storage permission is granted.
 * Companion.download asks XXPermissions for MANAGE_EXTERNAL_STORAGE and hands the outcome to
 * StoragePermissionListener. When permission is granted, it builds a timestamped file path and
 * enqueues an OkHttp call. DownloadCallback then streams the response to that file and registers
 * it with the gallery. SuccessRunnable and FailureRunnable report the result to the
 * DownloadListener on the activity's UI thread. The nested classes share state through back
 * references: DownloadCallback reaches the activity and listener through its
 * StoragePermissionListener.
 */
package hair.camera.teight.utils;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import hair.camera.teight.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ExternalImageDownloader {
    /**
     * Single shared instance; callers reach download as
     * ExternalImageDownloader.Companion.download.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only starts the permission request and returns nothing; the outcome arrives later
         * through listener, after the network call finishes or the permission is refused.
         */
        public final void download(final Activity activity, String sourceUrl, DownloadListener listener) {
            XXPermissions.with(activity)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .request(new StoragePermissionListener(activity, listener, sourceUrl));
        }

        /**
         * Carries the activity, listener and URL from download into the asynchronous permission
         * and network callbacks.
         */
        static final class StoragePermissionListener implements OnPermissionCallback {
            final Activity activity;
            final DownloadListener listener;
            final String sourceUrl;

            StoragePermissionListener(Activity activity, DownloadListener listener, String sourceUrl) {
                this.activity = activity;
                this.listener = listener;
                this.sourceUrl = sourceUrl;
            }

            @Override
            public final void onGranted(List<String> list, boolean granted) {
                // A refusal skips the network entirely: the listener gets onDownloadFailed and a
                // toast says the local folder cannot be accessed.
                if (granted) {
                    App app = App.getContext();
                    String path = app.getDownloadPath();
                    File f = new File(path);
                    if (!f.exists()) {
                        // The mkdirs result is not checked; if the folder still cannot be created,
                        // opening the output stream throws later and the catch in onResponse
                        // reports a failure.
                        f.mkdirs();
                    }
                    // The name comes from the current milliseconds and always ends in .png,
                    // whatever format the server sends; for example 123 gives 123.png.
                    String fileName = System.currentTimeMillis() + ".png";
                    // Path and name are joined without a separator, so the download path must
                    // already end with one; for example /x/Download/ plus 123.png gives
                    // /x/Download/123.png.
                    final String filePath = path + fileName;
                    // If a file with this name already exists, such as from a second download in
                    // the same millisecond, it is reported as downloaded and nothing is fetched.
                    if (new File(filePath).exists()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                listener.onDownloaded(filePath);
                            }
                        });
                        return;
                    }
                    Request request = new Request.Builder().url(sourceUrl).build();
                    // enqueue runs the request on OkHttp's background threads, which is why every
                    // listener call below is posted through runOnUiThread.
                    new OkHttpClient().newCall(request).enqueue(new DownloadCallback(this, filePath, fileName));
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            listener.onDownloadFailed();
                            Toast.makeText(App.getContext(), "无法访问本地文件夹", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

            /**
             * Receives the network result and writes the body to filePath; fileName is passed on
             * for the gallery entry.
             */
            public static final class DownloadCallback implements Callback {
                final StoragePermissionListener permissionListener;
                final String filePath;
                final String fileName;

                DownloadCallback(StoragePermissionListener permissionListener, String path, String fileName) {
                    this.permissionListener = permissionListener;
                    this.filePath = path;
                    this.fileName = fileName;
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // Transport errors such as no connection or a timeout end here and are
                    // reported as a failure with a toast.
                    permissionListener.activity.runOnUiThread(new FailureRunnable(this));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    byte[] buf;
                    InputStream is = null;
                    FileOutputStream fos = null;
                    buf = new byte[2048];
                    int len;
                    File file = new File(filePath);
                    try {
                        // An error status such as 404 is reported as a failure; nothing is saved.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        ResponseBody body = response.body();
                        is = body != null ? body.byteStream() : null;
                        fos = new FileOutputStream(file);
                        // Copies the body in chunks of up to 2048 bytes until read returns -1 at
                        // the end of the stream.
                        while (true) {
                            len = is != null ? is.read(buf) : 0;
                            if (len == -1) {
                                break;
                            }
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        // Gallery registration runs on the network thread before success is
                        // posted, so an exception thrown here is reported as a failure even though
                        // the file was written.
                        FileUtils.addToGallery(permissionListener.activity, file, fileName);
                        permissionListener.activity.runOnUiThread(new SuccessRunnable(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                        permissionListener.activity.runOnUiThread(new FailureRunnable(this));
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }

                /**
                 * Runs on the UI thread and hands the written file path to onDownloaded.
                 */
                static final class SuccessRunnable implements Runnable {
                    final DownloadCallback callback;

                    SuccessRunnable(DownloadCallback callback) {
                        this.callback = callback;
                    }

                    @Override
                    public final void run() {
                        callback.permissionListener.listener.onDownloaded(callback.filePath);
                    }
                }

                /**
                 * Runs on the UI thread, reports onDownloadFailed, then shows a download failed
                 * toast.
                 */
                static final class FailureRunnable implements Runnable {
                    final DownloadCallback callback;

                    FailureRunnable(DownloadCallback callback) {
                        this.callback = callback;
                    }

                    @Override
                    public final void run() {
                        callback.permissionListener.listener.onDownloadFailed();
                        Toast.makeText(App.getContext(), "下载失败", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
}
