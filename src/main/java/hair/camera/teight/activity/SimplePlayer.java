/*
 * Video player screen that plays a URL passed through start and uses the given title for both the
 * top bar and the player controller. initData builds the player once. onDestroy releases the
 * player held by NiceVideoPlayerManager, and a back press first leaves full-screen mode before
 * closing the screen.
 */
package hair.camera.teight.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import hair.camera.teight.ad.AdActivity;

import mobile.audio.music.editing.R;

/**
 * 媒体播放器
 */

public class SimplePlayer extends AdActivity {
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initData() {
        initPlayer();
    }

    @Override
    protected void onDestroy() {
        // The manager's current player is released before super.onDestroy runs, while this
        // activity still exists.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // While the player is full screen, back only returns to the inline player and is consumed
        // here; otherwise the superclass handling runs.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }

    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        // The URL is passed under the "rawId" extra key, the key start writes it to.
        String url = getIntent().getStringExtra("rawId");

        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        videoPlayer.setPlayerType(222);
        videoPlayer.setUp(url, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);

        // Playback begins as soon as setup finishes, without waiting for a tap.
        videoPlayer.start();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Stores title and url under the two extra keys that initPlayer reads.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("rawId", url);
        context.startActivity(intent);
    }
}
