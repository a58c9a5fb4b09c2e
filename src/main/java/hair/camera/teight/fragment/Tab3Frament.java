/*
 * Shows three category images, each of which opens ImageActivity only after a full-screen ad.
 * onClick records the category in pendingIndex (iv1 gives 1, iv2 gives 2, iv3 gives 3) and shows
 * the ad. onAdClosed then posts handlePendingAction, which starts ImageActivity with that index.
 */
package hair.camera.teight.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hair.camera.teight.activity.ImageActivity;
import hair.camera.teight.ad.AdFragment;

import mobile.audio.music.editing.R;

public class Tab3Frament extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private int pendingIndex = -1;   // 初始化为-1，表示无待处理动作

    // 打开待处理的图片分类页
    private void handlePendingAction() {
        if (pendingIndex != -1) {
            ImageActivity.start(context, pendingIndex);
        }
        // Reset even when nothing was pending, so a later ad close cannot reopen an old category.
        pendingIndex = -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onAdClosed() {
        topBar.post(this::handlePendingAction);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv1:
                pendingIndex = 1;
                break;
            case R.id.iv2:
                pendingIndex = 2;
                break;
            case R.id.iv3:
                pendingIndex = 3;
                break;
        }
        // Reached for any id, so the ad shows even when pendingIndex stayed -1; in that case
        // nothing opens afterwards.
        showFullScreenAd();
    }
}
