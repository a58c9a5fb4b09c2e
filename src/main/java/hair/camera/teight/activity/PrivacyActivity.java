/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that start writes. Each loader asks the server for a page path and, on a 200 reply, loads the
 * server URL plus "m/" plus that path. An error or any other code falls back to an HTML file
 * bundled in assets. After every page load, the WebViewClient calls two JavaScript functions on
 * the page to insert the company name and app name.
 */
package hair.camera.teight.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;

import hair.camera.teight.App;
import hair.camera.teight.base.BaseActivity;
import hair.camera.teight.entity.ChannelIdConfig;
import hair.camera.teight.entity.PolicyInfoModel;

import mobile.audio.music.editing.R;

/**
 * 隐私
 */

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;



    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initData() {
        // 0, which is also the default when the extra is absent, means the privacy policy; any
        // other value shows the user agreement.
        int type = getIntent().getIntExtra("type", 0);
        // 配置WebView
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // JavaScript is enabled because this client calls page functions once each load finishes;
        // both server pages and asset fallbacks receive these calls.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The string resource is placed inside single quotes in the script text, and the
                // value returned by the script is ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });

        if (type == 0) {
            topBar.setTitle("隐私政策");

            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");

            loadUserAgreement();
        }

        // The back button only finishes this screen, returning to whatever started it.
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

    }

    private void loadPrivacyPolicy() {
        // The dialog is dismissed in onNext and in onError, and dismissed again in onComplete
        // after a successful reply.
        showLoading("加载中...");

        // umengid carries the fixed key for the policy page, and channelId carries the value from
        // ChannelIdConfig. The reply arrives on the main thread, so the WebView can be driven
        // directly.
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "mobile.audio.music.editing")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                System.out.println("onError: " + e.getMessage());
                String url = "";
                // The fallback asset depends on the channel string resource. The three listed
                // channels each have their own file, and any other value, such as an unlisted
                // channel, gets privacy_policy.html.
                switch (getString(R.string.channel)) {
                    case "xiaomi":
                        url = "file:///android_asset/privacy_policy_xiaomi.html";
                        break;
                    case "vivo":
                        url = "file:///android_asset/privacy_policy_vivo.html";
                        break;
                    case "three":
                        url = "file:///android_asset/privacy_policy_three.html";
                        break;
                    default :
                        url = "file:///android_asset/privacy_policy.html";
                        break;
                }
                webView.loadUrl(url);
            }

            @Override
            public void onNext(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                dismissLoadingDialog();
                if (policyInfoModel.getCode() == 200) {
                    // The page path from the reply is appended after "m/" to the server base URL
                    // from App.
                    webView.loadUrl(App.getServerUrl() + "m/" + policyInfoModel.getObj().getPageUrl());
                } else {
                    // A non-200 reply uses the same channel-based fallback as a network error.
                    String url = "";
                    switch (getString(R.string.channel)) {
                        case "xiaomi":
                            url = "file:///android_asset/privacy_policy_xiaomi.html";
                            break;
                        case "vivo":
                            url = "file:///android_asset/privacy_policy_vivo.html";
                            break;
                        case "three":
                            url = "file:///android_asset/privacy_policy_three.html";
                            break;
                        default :
                            url = "file:///android_asset/privacy_policy.html";
                            break;
                    }
                    webView.loadUrl(url);
                }
            }
        });
    }

    /**
     * Follows the same flow as loadPrivacyPolicy, but adds a ".UserRule" suffix to the key and
     * uses one fallback asset for every channel.
     */
    private void loadUserAgreement() {
        showLoading("加载中...");

        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "mobile.audio.music.editing.UserRule")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }

            @Override
            public void onNext(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                dismissLoadingDialog();
                if (policyInfoModel.getCode() == 200) {
                    webView.loadUrl(App.getServerUrl() + "m/" + policyInfoModel.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Builds the intent with the type extra that initData reads: pass 0 for the privacy policy and
     * any other value for the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
