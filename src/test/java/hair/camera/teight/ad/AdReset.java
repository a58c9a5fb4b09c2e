package hair.camera.teight.ad;

/**
 * Puts the process-wide ad state back to how a new process starts; static fields outlive a test.
 */
public final class AdReset {
    public static void reset() {
        AdConfig.adsSuspended = false;
        AdConfig.adChannel = 1;
        AdActivity.lastAdTime = 0;
        AdActivity.fullScreenAllowed = true;
        AdActivity.lastActivityName = null;
        AdActivity.adIntervalMillis = 3600000L;
    }
}
