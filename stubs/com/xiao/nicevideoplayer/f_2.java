// Stand-in for NiceVideoPlayer's player manager (not served): keeps the player that was started.
package com.xiao.nicevideoplayer;

public class f_2 {
    private static final f_2 instance = new f_2();
    NiceVideoPlayer current;

    public static f_2 a() {
        return instance;
    }

    public NiceVideoPlayer getCurrent() {
        return current;
    }

    /** Releases the current player and clears it. */
    public void b() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
