/*
 * Fragment counterpart of AdActivity: it shows feed ads through AdManager.loadFeedAd and full
 * screen ads through AdManager, pointing AdManager at the host activity each time. It shares
 * AdActivity.lastActivityName but stores the fragment's own class name there, so an AdCloseEvent
 * reaches onAdClosed only in the fragment that asked. Unlike AdActivity, its feed ad request has
 * no time gate.
 */
package hair.camera.teight.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import hair.camera.teight.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {
    private boolean adPending;

    public AdFragment() {
        this.adPending = false;
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void adClose(AdCloseEvent event) {
        if (this.getClass().getName().equals(AdActivity.lastActivityName)) {
            AdActivity.lastActivityName = null;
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

    protected void onAdClosed() {
    }

    protected void showBannerAd(ViewGroup adContainer) {
        // Feed ads are skipped for adChannel 0 and for Huawei builds with adChannel 4.
        if (AdConfig.adChannel != 0 && (!AdConfig.isHuawei() || AdConfig.adChannel != 4)) {
            if (!AdConfig.adsSuspended) {
                AdManager manager = AdManager.getInstance();
                // requireActivity throws when the fragment is not attached, so this must run while
                // the fragment has a host.
                manager.setActivity(this.requireActivity());
                manager.loadFeedAd(adContainer);
            }

        }
    }

    protected void showFullScreenAd() {
        if (AdConfig.adsSuspended) {
            this.onAdClosed();
        } else {
            AdActivity.lastActivityName = this.getClass().getName();
            if (AdConfig.adChannel != 2 && AdConfig.isHuawei()) {
                this.onAdClosed();
            } else {
                AdManager manager = AdManager.getInstance();
                manager.setActivity(this.requireActivity());
                manager.showFullScreenAd();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the @Subscribe methods live
        // for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
