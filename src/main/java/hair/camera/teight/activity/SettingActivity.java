/*
 * Settings screen with a back button, links to feedback and the two policy pages, and a
 * personalized-recommendation switch. The switch icon mirrors AdSdkHelper.isAdOpen and is shown
 * only for one channel string. Clicks reach viewClick through listeners wired in the generated
 * binding class.
 */
package hair.camera.teight.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hair.camera.teight.ad.AdActivity;
import hair.camera.teight.ad.AdSdkHelper;

import mobile.audio.music.editing.R;

/**
 * 我的
 */

public class SettingActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initData() {
        topBar.setTitle("我的");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // The icon is set from the current isAdOpen value each time the screen opens, so it
        // matches the state the last toggle set.
        qib_user_notice.setImageResource(AdSdkHelper.isAdOpen() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
        qib_user_notice.setVisibility("vivo".equals(getString(R.string.channel)) ? View.VISIBLE : View.GONE);
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(activity, FeedbackActivity.class));
                break;
            case R.id.layoutPrivacy:
                // Type 0 opens the privacy policy in PrivacyActivity, and type 1 opens the user
                // agreement.
                PrivacyActivity.start(activity, 0);
                break;
            case R.id.policy:
                PrivacyActivity.start(activity, 1);
                break;
            case R.id.qib_user_notice:
                // Flips the current state, updating both the icon and AdSdkHelper, then confirms
                // the new state with a toast.
                if (AdSdkHelper.isAdOpen()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkHelper.setAdOpen(false);
                    Toast.makeText(activity, "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkHelper.setAdOpen(true);
                    Toast.makeText(activity, "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
