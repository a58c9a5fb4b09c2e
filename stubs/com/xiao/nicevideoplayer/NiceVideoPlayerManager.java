// Stand-in for NiceVideoPlayer's player manager (not served): keeps the player that was started.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager instance = new NiceVideoPlayerManager();
    NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return instance;
    }

    public NiceVideoPlayer getCurrent() {
        return current;
    }

    /** Releases the current player and clears it. */
    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
