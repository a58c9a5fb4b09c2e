/*
 * Shows the settings screen: a toggle for the ad SDK's open flag, a provider line, links to the
 * policy, privacy and feedback screens, and a banner ad. initView sets the toggle icon from
 * AdSdkHelper.isAdOpen() and shows the toggle only for two channel values read from
 * R.string.channel. viewClick flips the flag through AdSdkHelper and keeps the icon and a toast in
 * step with the new value.
 */
package hair.camera.teight.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hair.camera.teight.activity.FeedbackActivity;
import hair.camera.teight.activity.PrivacyActivity;
import hair.camera.teight.ad.AdFragment;
import hair.camera.teight.ad.AdSdkHelper;

import mobile.audio.music.editing.R;

public class SettingFragment extends AdFragment {
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.tv_provider)
    TextView tvProvider;
    /**
     * Text shown in tvProvider; if it is null or empty, initView hides that view instead.
     */
    private String icpRecord = "粤ICP备2023059117号-17A";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("个人中心");
        // The icon reflects the flag as it is when the view is built; viewClick keeps it in step
        // afterwards.
        qib_user_notice.setImageResource(AdSdkHelper.isAdOpen() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
        String channel = getString(R.string.channel);
        // Any channel other than these two hides the toggle with GONE, so it takes no layout
        // space.
        if ("xiaomi".equals(channel) || "baidu".equals(channel)) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);

        }
        if (TextUtils.isEmpty(icpRecord)) {
            tvProvider.setVisibility(View.GONE);
        } else {
            tvProvider.setVisibility(View.VISIBLE);
            tvProvider.setText(icpRecord);
        }
        showBannerAd(flFeed);
    }

    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_user_notice:

                // Reads the current flag and writes its opposite, so each tap flips it once: open
                // becomes closed with the close icon, and the reverse.
                if (AdSdkHelper.isAdOpen()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkHelper.setAdOpen(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkHelper.setAdOpen(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.policy:
                // The policy row and the privacy row open the same activity and differ only in the
                // int passed, 1 here and 0 below.
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.feedback:
                // Feedback opens through an explicit Intent with no extras.
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                break;
        }
    }
}
