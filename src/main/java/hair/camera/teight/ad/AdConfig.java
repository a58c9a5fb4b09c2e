/*
 * Process-wide ad settings held in static fields. AdManager reads the code ids through the getters
 * each time it builds a request, and AdActivity, AdFragment and AdManager check the flags before
 * requesting. Because the setters replace ids at runtime, a change applies from the next request
 * on.
 */
package hair.camera.teight.ad;

import android.text.TextUtils;

import hair.camera.teight.App;

import mobile.audio.music.editing.R;

public class AdConfig {
    public static String appId = "YOUR_APP_KEY";
    private static String expressId = "YOUR_EXPRESS_ID";
    private static String huaweiId = "YOUR_HUAWEI_ID";
    private static String interstitialId = "YOUR_INTERSTITIAL_ID";
    private static String fullScreenVideoId = "YOUR_FULL_SCREEN_VIDEO_ID";
    private static String bannerId = "YOUR_BANNER_ID";
    private static String feedId = "";
    private static String overrideId = "";
    public static boolean adsEnabled = true;
    /**
     * adsSuspended makes the activity and fragment helpers skip their requests and send full
     * screen calls straight to onAdClosed. adsEnabled is checked only inside AdManager.
     */
    public static boolean adsSuspended = false;
    public static boolean splashEnabled = true;
    /**
     * In AdActivity and AdFragment, adChannel 0 turns off full screen preloading, fallback banners
     * and feed ads, and on Huawei builds the values 2, 4 and 5 change which ads run.
     */
    public static int adChannel = 1;

    public AdConfig() {
    }

    public static String getExpressId() {
        return expressId;
    }

    public static String getBannerId() {
        return bannerId;
    }

    public static String getFullScreenVideoId() {
        return fullScreenVideoId;
    }

    public static String getFeedId() {
        return feedId;
    }

    /**
     * Example: on a non-Huawei build with an empty overrideId, the Huawei id is still returned. A
     * non-empty overrideId wins only off Huawei.
     */
    public static String getChannelAdId() {
        if (isHuawei()) {
            return huaweiId;
        } else {
            if (!TextUtils.isEmpty(overrideId)) {
                return overrideId;
            }
            return huaweiId;
        }
    }

    public static String getInterstitialId() {
        return interstitialId;
    }

    /**
     * Reads the channel string resource on every call, so App's context must already exist.
     */
    public static boolean isHuawei() {
        return "huawei".equals(App.getContext().getString(R.string.channel));
    }

    public static void setExpressId(String expressId) {
        AdConfig.expressId = expressId;
    }

    public static void setBannerId(String bannerId) {
        AdConfig.bannerId = bannerId;
    }

    public static void setFullScreenVideoId(String fullScreenVideoId) {
        AdConfig.fullScreenVideoId = fullScreenVideoId;
    }

    public static void setFeedId(String feedId) {
        AdConfig.feedId = feedId;
    }

    public static void setHuaweiId(String huaweiId) {
        AdConfig.huaweiId = huaweiId;
    }

    public static void setInterstitialId(String interstitialId) {
        AdConfig.interstitialId = interstitialId;
    }
}
