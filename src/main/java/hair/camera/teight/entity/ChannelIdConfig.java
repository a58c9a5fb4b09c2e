package hair.camera.teight.entity;

import hair.camera.teight.App;

import mobile.audio.music.editing.R;

/**
 * The build's channel id, sent with the policy request.
 */
public class ChannelIdConfig {
    public static String getValue() {
        return App.getContext().getString(R.string.channel);
    }
}
