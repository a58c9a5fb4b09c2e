/*
 * Process-wide singleton that drives the ad SDK's TTAdNative to load and show full screen video,
 * banner and feed ads, and reports outcomes over EventBus. Callers set the activity with
 * setActivity and then call a load or show method. The SDK callbacks read the activity field only
 * when they fire, so a later setActivity changes which activity they use. Full screen ads
 * requested through showFullScreenAd may use an ad cached by loadInterstitialAd(false).
 * AdCloseEvent is posted when such an ad closes, when such a display request fails, or when the
 * request is refused. AdDialogCloseEvent is posted when loadFullScreenAd cannot start.
 */
package hair.camera.teight.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import hair.camera.teight.App;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdManager {
    /**
     * Created lazily by getInstance, so one instance serves the whole process.
     */
    private static AdManager instance;
    private TTAdNative adNative;
    /**
     * The activity that ad views, dislike dialogs and full screen ads use. Callers set it before
     * each request, and callbacks read it again when they run.
     */
    private Activity activity;
    /**
     * Full screen ad preloaded by loadInterstitialAd(false). It is cleared when it closes, so the
     * next show either loads a new ad or uses a newly cached one.
     */
    private TTFullScreenVideoAd fullScreenAd;

    private AdManager() {
        this.adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
    }

    private void postAdClose() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogClose() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }

        // An instance built while the SDK gave no TTAdNative gets another try on each call here,
        // and every request method checks the field again.
        if (instance.adNative == null) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
        }

        return instance;
    }

    /**
     * Uses the preloaded ad if there is one; otherwise it falls back to loadInterstitialAd(true),
     * which loads and shows in one step.
     */
    private void showCachedFullScreenAd() {
        if (this.fullScreenAd == null) {
            this.loadInterstitialAd(true);
        } else {
            this.fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // The cache is cleared before the preload starts, so a request made before the
                    // preload finishes takes the load-and-show path instead of the spent ad.
                    AdManager.this.fullScreenAd = null;
                    AdManager.this.postAdClose();
                    // Preloading with show false refills fullScreenAd for the next
                    // showCachedFullScreenAd call.
                    AdManager.this.loadInterstitialAd(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            this.fullScreenAd.showFullScreenVideoAd(this.activity);
        }

    }

    public void loadFullScreenAd() {
        if (this.adNative != null && AdConfig.adsEnabled && !AdConfig.adsSuspended) {
            // Asks for the full screen video code id with a 500 by 500 accepted size. The loaded
            // ad is shown at once in onFullScreenVideoAdLoad, and errors are only logged.
            AdSlot adSlot = (new AdSlot.Builder()).setCodeId(AdConfig.getFullScreenVideoId()).setExpressViewAcceptedSize(500.0F, 500.0F).setSupportDeepLink(true).setOrientation(1).build();
            this.adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                }

                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    ad.showFullScreenVideoAd(AdManager.this.activity);
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                }
            });
        } else {
            // Reached when the SDK object is missing or ads are disabled or suspended. The
            // AdDialogCloseEvent lets AdActivity and AdFragment clear adPending.
            this.postAdDialogClose();
        }

    }

    public void loadFeedAd(final ViewGroup container) {
        if (this.adNative != null && AdConfig.adsEnabled && !AdConfig.adsSuspended && container != null) {
            // Clearing first removes the previous ad, so the container stays empty until the new
            // ad renders, and stays empty on error.
            container.removeAllViews();

            float expressViewWidth = ScreenUtils.getScreenWidth(this.activity);
            // The accepted width is the screen width, for example 1080 on a 1080 px wide screen,
            // with height 0, and only one ad is requested.
            AdSlot adSlot = (new AdSlot.Builder()).setCodeId(AdConfig.getFeedId()).setAdCount(1).setExpressViewAcceptedSize(expressViewWidth, 0.0F).build();
            this.adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.d("广告TAG", "loadExpressAd code==" + code + ", message = " + message);
                    container.removeAllViews();

                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // Only the first ad is used; a null or empty list leaves the container empty.
                    if (ads != null && ads.size() != 0) {
                        TTNativeExpressAd ttNativeExpressAd = ads.get(0);
                        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                // Removing before adding leaves exactly one ad view in the
                                // container, even if render succeeds more than once.
                                container.removeAllViews();
                                container.addView(view);
                            }
                        });
                        DislikeInfo dislikeInfo = ttNativeExpressAd.getDislikeInfo();
                        // The custom dislike dialog is attached only when the SDK offers filter
                        // words, and choosing any word removes the ad from the container.
                        if (dislikeInfo != null) {
                            List<FilterWord> filterWords = dislikeInfo.getFilterWords();
                            if (filterWords != null && !filterWords.isEmpty()) {
                                DislikeDialog dislikeDialog = new DislikeDialog(AdManager.this.activity, dislikeInfo);
                                dislikeDialog.setFilterListener(new DislikeDialog.FilterWordListener() {
                                    @Override
                                    public void onFilterWordSelected(FilterWord filterWord) {
                                        container.removeAllViews();

                                    }
                                });
                                dislikeDialog.setDislikeCallback(new DislikeDialog.DislikeCallback() {
                                });
                                ttNativeExpressAd.setDislikeDialog(dislikeDialog);
                            }
                        }
                        ttNativeExpressAd.render();
                    }

                }
            });
        }

    }

    // When show is false the loaded ad is only cached for later display
    public void loadInterstitialAd(final boolean show) {
        if (this.adNative == null) {
            // As onError does, only a display request reports the failure.
            if (show) {
                this.postAdClose();
            }
            return;
        }
        // Uses the interstitial code id with no size, deep link or orientation settings, unlike
        // loadFullScreenAd.
        AdSlot adSlot = (new AdSlot.Builder()).setCodeId(AdConfig.getInterstitialId()).build();
        this.adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                if (show) {
                    AdManager.this.postAdClose();
                }

            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A cached ad replaces any earlier one in fullScreenAd. A shown ad is not stored,
                // so fullScreenAd keeps whatever it held before.
                if (!show) {
                    AdManager.this.fullScreenAd = ad;
                } else {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            // On close, the waiting screen is released first, and then the next ad
                            // is preloaded for showCachedFullScreenAd.
                            AdManager.this.postAdClose();
                            AdManager.this.loadInterstitialAd(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    ad.showFullScreenVideoAd(AdManager.this.activity);
                }

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    /**
     * Returns this so calls can chain. The reference is kept until the next call replaces it.
     */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void loadBannerAd(final ViewGroup container) {
        if (this.adNative != null && AdConfig.adsEnabled && !AdConfig.adsSuspended) {
            // Unlike loadFeedAd, the container is not cleared up front, so an old banner stays
            // until the new one renders. A null container still sends the request, and the
            // rendered view is then dropped.
            float expressViewWidth = ScreenUtils.getScreenWidth(this.activity);
            // Three ads are requested at screen width by 15 percent of that width; on a 1080 px
            // wide screen the accepted size is 1080 by 162. Only the first ad is shown, with a
            // slide interval of 3000.
            AdSlot adSlot = (new AdSlot.Builder()).setCodeId(AdConfig.getBannerId()).setSupportDeepLink(true).setAdCount(3).setExpressViewAcceptedSize(expressViewWidth, (float) (expressViewWidth * 0.15)).build();
            this.adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Errors are only logged, and the container keeps what it had.
                    Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads != null && !ads.isEmpty() && ads.get(0) != null) {
                        TTNativeExpressAd bannerView = ads.get(0);
                        bannerView.setSlideIntervalTime(3000);
                        bannerView.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                if (container != null) {
                                    container.removeAllViews();
                                    container.addView(view);
                                }

                            }
                        });
                        DislikeInfo dislikeInfo = bannerView.getDislikeInfo();
                        if (dislikeInfo != null) {
                            List<FilterWord> filterWords = dislikeInfo.getFilterWords();
                            if (filterWords != null && !filterWords.isEmpty()) {
                                DislikeDialog dislikeDialog = new DislikeDialog(AdManager.this.activity, dislikeInfo);
                                dislikeDialog.setFilterListener(new DislikeDialog.FilterWordListener() {
                                    @Override
                                    public void onFilterWordSelected(FilterWord filterWord) {
                                        if (container != null) {
                                            container.removeAllViews();
                                        }

                                    }
                                });
                                dislikeDialog.setDislikeCallback(new DislikeDialog.DislikeCallback() {
                                });
                                bannerView.setDislikeDialog(dislikeDialog);
                            }
                        }

                        bannerView.render();
                    }

                }
            });
        }
    }

    // Only the first request in a process shows a full screen ad
    public void showFullScreenAd() {
        // The gate covers the SDK object, both config flags and the one-shot
        // AdActivity.fullScreenAllowed flag. Any failure posts AdCloseEvent at once, so the
        // waiting screen's onAdClosed can still run.
        if (this.adNative != null && AdConfig.adsEnabled && !AdConfig.adsSuspended && AdActivity.fullScreenAllowed) {
            // The flag is cleared before the ad is shown, so a second call made while the first ad
            // loads is also refused.
            AdActivity.fullScreenAllowed = false;
            this.showCachedFullScreenAd();
        } else {
            this.postAdClose();
        }

    }
}
