/*
 * Startup screen that fetches remote configuration and stores the result in static fields of
 * AdConfig and AdActivity. It then either shows a splash ad or moves straight on to MainActivity.
 * initData picks one of two config requests, and each retries on error before handing off to
 * proceedAfterConfig, which waits 500 ms and calls initAdSdk. initAdSdk initializes analytics and
 * the ad SDK only when ads are not suspended. Every exit path ends in goToMain, which starts
 * MainActivity and finishes this screen without a transition animation.
 */
package hair.camera.teight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;

import hair.camera.teight.MainActivity;
import hair.camera.teight.ad.AdActivity;
import hair.camera.teight.ad.AdConfig;
import hair.camera.teight.ad.AdSdkHelper;
import hair.camera.teight.ad.ScreenUtils;
import hair.camera.teight.base.BaseActivity;
import hair.camera.teight.entity.AdConfigModel;

import java.util.Map;

import mobile.audio.music.editing.R;

/**
 * 进入app主界面
 */

public class LauncherActivity extends BaseActivity {

    /**
     * Holds the splash ad view; it is set to VISIBLE when a splash ad renders, and goToMain clears
     * its children before finishing.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /** 广告配置请求重试次数 */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    /**
     * Entry point of the startup flow. When the express id is "1" or no channel ad id is known
     * yet, loadAppConfig runs first, because that request is the one that fills in the ad ids.
     * Otherwise loadAdConfig queries using the existing express id as its key.
     */
    @Override
    protected void initData() {
        // 界面被带到前台时直接关闭，不再重走启动流程
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Reached when the system sets BROUGHT_TO_FRONT on this launch; returning here skips
            // the ad state reset and both config requests below.
            finish();
            return;
        }

        // 重置广告状态
        AdActivity.lastFullScreenTime = 0;
        // These are static fields, so they are reset here to keep values from an earlier instance
        // in the same process out of this run.
        AdActivity.lastAdTime = 0;
        AdActivity.fullScreenAllowed = true;

        // 判断请求哪一份配置
        if ("1".equals(AdConfig.getExpressId()) || TextUtils.isEmpty(AdConfig.getChannelAdId())) {
            // 获取应用配置
            loadAppConfig();
        } else {
            // 获取广告配置
            loadAdConfig();
        }
    }

    /**
     * 获取广告渠道配置
     */
    private void loadAdConfig() {
        // Posts the express id as the lookup key. RxLife delivers results on the main thread and
        // ties them to this activity's lifecycle, so the callbacks below can touch views and
        // static state directly.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getExpressId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // retryCount starts at 1 and is shared with loadAppConfig. The first error moves
                // it from 1 to 2 and retries, and the second moves it from 2 to 3 and retries. The
                // third error sees 3 > 2 and proceeds, so at most three requests are made before
                // continuing with whatever config is already set.
                if (retryCount > 2) {
                    proceedAfterConfig();
                } else {
                    retryCount++;
                    loadAdConfig();
                }
            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                int code = adConfigModel.getCode();
                // A non-200 code or a null obj map falls to the else branches, which set
                // adsSuspended from closeAd alone, in either direction.
                if (code == 200) {
                    Map<String, String> data = adConfigModel.getObj();
                    if (data != null) {
                        // Suspends ads when status is "0" and the entry keyed by this build's
                        // channel string equals "1.5", ignoring case. Neither this check nor the
                        // closeAd check clears the flag, so an earlier true value stays.
                        if ("0".equals(data.get("status")) && "1.5".equalsIgnoreCase(data.get(getString(R.string.channel)))) {
                            AdConfig.adsSuspended = true;
                        }
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.adsSuspended = true;
                        }
                        // adChannel starts from the model's vacation value; only adMode strings
                        // "1" to "5" override it, and any other or absent adMode keeps that value.
                        AdConfig.adChannel = adConfigModel.getVacation();
                        if ("1".equals(data.get("adMode"))) {
                            AdConfig.adChannel = 1;
                        } else if ("2".equals(data.get("adMode"))) {
                            AdConfig.adChannel = 2;
                        } else if ("3".equals(data.get("adMode"))) {
                            AdConfig.adChannel = 3;
                        } else if ("4".equals(data.get("adMode"))) {
                            AdConfig.adChannel = 4;
                        } else if ("5".equals(data.get("adMode"))) {
                            AdConfig.adChannel = 5;
                        }
                        String adDelay = data.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                // adDelay is in minutes and is converted to milliseconds; for
                                // example "5" gives 5 * 60 * 1000 = 300000. A non-numeric value is
                                // logged and leaves the previous interval in place.
                                AdActivity.adIntervalMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // Splash is turned off only when the device check in AdConfig passes and
                        // either a "zol" entry is present or adChannel is 3; in every other case
                        // it is turned back on.
                        if ((!TextUtils.isEmpty(data.get("zol")) || AdConfig.adChannel == 3) && AdConfig.isHuawei()) {
                            AdConfig.splashEnabled = false;
                        } else {
                            AdConfig.splashEnabled = true;
                        }
                    } else {
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.adsSuspended = true;
                        } else {
                            AdConfig.adsSuspended = false;
                        }
                    }
                } else {
                    if (adConfigModel.getCloseAd() == 1) {
                        AdConfig.adsSuspended = true;
                    } else {
                        AdConfig.adsSuspended = false;
                    }
                }
                // Called for every reply, whatever its code, so the startup flow continues once
                // any response arrives.
                proceedAfterConfig();
            }
        });
    }

    /**
     * 在配置加载完成后，准备初始化并跳转
     */
    private void proceedAfterConfig() {
        // 没有广告ID时，停止所有广告
        if (TextUtils.isEmpty(AdConfig.getChannelAdId())) {
            // Checked after the config step because loadAppConfig may have just filled in the ids;
            // with an empty channel ad id, initAdSdk takes the direct path to goToMain.
            AdConfig.adsSuspended = true;
        }
        // The no-argument Handler posts to the thread that creates it, which is the main thread
        // here because both config observers deliver there.
        new Handler().postDelayed(() -> initAdSdk(), 500);
    }

    /**
     * 初始化广告SDK并开始加载开屏广告
     */
    private void initAdSdk() {
        // Suspended ads skip both the analytics and ad SDK initialization and go straight to the
        // main screen.
        if (!AdConfig.adsSuspended) {
            // 友盟初始化
            initUmeng();

            Log.i("广告TAG", "开始初始化");
            // Navigation from this callback is wrapped in runOnUiThread, since the SDK callback
            // thread is not guaranteed to be the UI thread.
            AdSdkHelper.initSdk(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    if (AdConfig.splashEnabled) {
                        showSplashAd();
                    } else {
                        // 无开屏广告，直接跳转
                        runOnUiThread(() -> goToMain());
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    // Records the failure in the shared flag, so later reads of adsSuspended treat
                    // ads as off.
                    AdConfig.adsSuspended = true;
                    // 初始化失败，直接跳转
                    runOnUiThread(() -> goToMain());
                }
            });
        } else {
            goToMain();
        }
    }

    /**
     * 初始化友盟统计
     */
    private void initUmeng() {
        // Uses AdConfig.appId as the app key and this build's channel string resource as the
        // channel.
        UMConfigure.init(this, AdConfig.appId, getString(R.string.channel),
                UMConfigure.DEVICE_TYPE_PHONE, "");
        // AUTO mode lets the analytics SDK collect page views of activities without manual page
        // calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 获取应用配置：广告渠道、密钥
     */
    private void loadAppConfig() {
        // Uses the same request and retry scheme as loadAdConfig, but with a fixed key, and its
        // reply supplies the ad ids themselves before the same flag handling.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "mobile.audio.music.editing")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                if (retryCount > 2) {
                    proceedAfterConfig();
                } else {
                    retryCount++;
                    loadAppConfig();
                }
            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                int code = adConfigModel.getCode();
                if (code == 200) {
                    Map<String, String> data = adConfigModel.getObj();
                    if (data != null) {
                        // Each id setter takes the value stored under a server field name; a field
                        // missing from the map passes null to its setter.
                        AdConfig.setExpressId(data.get("appName"));
                        AdConfig.setHuaweiId(data.get("huawei"));
                        AdConfig.setInterstitialId(data.get("vivo"));
                        AdConfig.setFullScreenVideoId(data.get("xiaomi"));
                        AdConfig.setBannerId(data.get("oppo"));
                        AdConfig.setFeedId(data.get("three"));
                        // Unlike loadAdConfig, there is no status check here; in this branch only
                        // closeAd can suspend ads.
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.adsSuspended = true;
                        }
                        AdConfig.adChannel = adConfigModel.getVacation();
                        if ("1".equals(data.get("adMode"))) {
                            AdConfig.adChannel = 1;
                        } else if ("2".equals(data.get("adMode"))) {
                            AdConfig.adChannel = 2;
                        } else if ("3".equals(data.get("adMode"))) {
                            AdConfig.adChannel = 3;
                        } else if ("4".equals(data.get("adMode"))) {
                            AdConfig.adChannel = 4;
                        } else if ("5".equals(data.get("adMode"))) {
                            AdConfig.adChannel = 5;
                        }
                        String adDelay = data.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                AdActivity.adIntervalMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        if ((!TextUtils.isEmpty(data.get("zol")) || AdConfig.adChannel == 3) && AdConfig.isHuawei()) {
                            AdConfig.splashEnabled = false;
                        } else {
                            AdConfig.splashEnabled = true;
                        }
                    } else {
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.adsSuspended = true;
                        } else {
                            AdConfig.adsSuspended = false;
                        }
                    }
                } else {
                    if (adConfigModel.getCloseAd() == 1) {
                        AdConfig.adsSuspended = true;
                    } else {
                        AdConfig.adsSuspended = false;
                    }
                }
                proceedAfterConfig();
            }
        });
    }

    /**
     * 加载并展示开屏广告
     */
    private void showSplashAd() {
        DisplayMetrics metrics = new DisplayMetrics();
        //获取屏幕真实的分辨率
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        float expressViewWidth = ScreenUtils.getExpressWidth(this);
        float expressViewHeight = ScreenUtils.getExpressHeight(this, screenHeight);
        // The express view size and image size come from ScreenUtils, and the code id is the
        // channel ad id checked in proceedAfterConfig.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getChannelAdId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .build();
        // The final argument 3500 is the splash load timeout in milliseconds.
        AdSdkHelper.getAdManager().createAdNative(this)
                .loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd ad) {
                        if (ad == null) {
                            return;
                        }
                        // The container is made visible only once an ad has rendered, and closing
                        // the ad with any close type leads to goToMain.
                        mSplashContainer.setVisibility(View.VISIBLE);
                        ad.showSplashView(mSplashContainer);
                        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                            @Override
                            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                                Log.d("广告TAG", "onAdShow");
                            }

                            @Override
                            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                                Log.d("广告TAG", "onAdClicked");
                            }

                            @Override
                            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                                goToMain();
                            }
                        });
                    }

                    // Render and load failures both go straight to the main screen, so a failed ad
                    // does not keep the user on this screen.
                    @Override
                    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                        goToMain();
                    }

                    // A successful load alone shows nothing; display waits for
                    // onSplashRenderSuccess.
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd ad) {

                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError error) {
                        goToMain();
                    }
                }, 3500);
    }

    /**
     * 跳转至主界面
     */
    private void goToMain() {
        // Reached from several callbacks. It starts MainActivity first, then empties the splash
        // container so the ad view is detached before the finish.
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }


    /**
     * Window features must be requested before any content is set, so both window calls come ahead
     * of super.onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //去掉Activity上面的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏手机顶部电量时间为全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the transition every time this screen finishes,
        // including the early exit in initData.
        overridePendingTransition(0, 0);
    }
}
