/*
 * Shows a fixed about screen: a top bar with a title and a back button that closes the activity,
 * plus a version label. The bound fields are set by AboutActivity_ViewBinding.
 */
package hair.camera.teight.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hair.camera.teight.base.BaseActivity;

import mobile.audio.music.editing.R;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initData() {
        topBar.setTitle("关于我们");
        // The back button only finishes the activity and returns no result.
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        // 设置版本号
        tvVersion.setText("1.5");
    }

    private void onBackClick(View view) {
        finish();
    }
}
