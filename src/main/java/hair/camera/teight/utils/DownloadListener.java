/*
 * Callback pair reporting either the saved file path or a failed download.
 */
package hair.camera.teight.utils;

public interface DownloadListener {
    void onDownloaded(String filePath);

    void onDownloadFailed();
}
