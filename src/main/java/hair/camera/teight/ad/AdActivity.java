/*
 * Base activity that decides when to request banner and full screen ads and passes the work to the
 * shared AdManager, pointing it at itself first. The throttle state lives in static fields shared
 * by every subclass, so one screen's request delays all the others. The activity stays registered
 * with EventBus for its whole lifetime. A close event reaches onAdClosed only in the activity
 * whose class name was recorded when it asked for a full screen ad.
 */
package hair.camera.teight.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import hair.camera.teight.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdActivity extends BaseActivity {
    public static String lastActivityName;
    public static boolean fullScreenAllowed = true;
    /**
     * 3600000 ms is one hour. Because lastAdTime starts at 0, the first request in a process
     * always passes the gate; a second request 10 minutes later gives 600000 < 3600000 and is
     * skipped.
     */
    public static long adIntervalMillis = 3600000L;
    public static long lastFullScreenTime;
    public static long lastAdTime;
    protected boolean adPending;

    public AdActivity() {
        this.adPending = false;
    }

    private void prepareFullScreenAd() {
        // Skipped when adChannel is 0, or on the Huawei channel when adChannel is 4. Otherwise
        // adPending stays true until an AdDialogCloseEvent arrives.
        if (AdConfig.adChannel != 0 && (!AdConfig.isHuawei() || AdConfig.adChannel != 4)) {
            this.adPending = true;
            AdManager manager = AdManager.getInstance();
            manager.setActivity(this);
            manager.loadFullScreenAd();
        }

    }

    private void loadBannerAd(ViewGroup container) {
        // Huawei builds with adChannel 5 get no banner.
        if (AdConfig.isHuawei() && AdConfig.adChannel == 5) {
            return;
        }
        AdManager manager = AdManager.getInstance();
        manager.setActivity(this);
        manager.loadBannerAd(container);
    }

    protected void onAdClosed() {
    }

    // Ads are shown at most once per interval
    protected void showBannerAdsWithFallback(ViewGroup adContainer, ViewGroup fallbackContainer) {
        if (!AdConfig.adsSuspended) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastAdTime >= adIntervalMillis) {
                lastAdTime = currentTime;
                this.prepareFullScreenAd();
                // With a non-zero adChannel, a banner request also goes to the fallback container,
                // before the main one.
                if (AdConfig.adChannel != 0) {
                    this.loadBannerAd(fallbackContainer);
                }

                this.loadBannerAd(adContainer);
            }
        }
    }

    protected void showBannerAdWithInterval(ViewGroup container) {
        if (!AdConfig.adsSuspended) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastAdTime >= adIntervalMillis) {
                lastAdTime = currentTime;
                this.prepareFullScreenAd();
                this.loadBannerAd(container);
            }
        }
    }

    protected void showFullScreenAd() {
        if (AdConfig.adsSuspended) {
            this.onAdClosed();
        } else {
            lastActivityName = this.getClass().getName();
            // On Huawei builds, any channel other than 2 skips the ad and goes on as if it had
            // closed.
            if (AdConfig.adChannel != 2 && AdConfig.isHuawei()) {
                this.onAdClosed();
            } else {
                AdManager manager = AdManager.getInstance();
                manager.setActivity(this);
                manager.showFullScreenAd();
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void adClose(AdCloseEvent event) {
        if (this.getClass().getName().equals(lastActivityName)) {
            lastActivityName = null;
            this.onAdClosed();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void adDialogClose(AdDialogCloseEvent event) {
        if (this.adPending) {
            this.adPending = false;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
