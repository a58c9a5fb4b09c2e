/*
 * Lists videos loaded from json/shoot.json through AssetVideoLoader and, like the other tabs,
 * opens each choice only after a full-screen ad. A tap stores either a VideoModel in selectedVideo
 * (list rows and the three header images) or an index in pendingVideoIndex (the more button), then
 * calls showFullScreenAd. onAdClosed posts handlePendingAction, which plays the selected video in
 * SimplePlayer or opens VideoActivity.
 */
package hair.camera.teight.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hair.camera.teight.activity.SimplePlayer;
import hair.camera.teight.activity.VideoActivity;
import hair.camera.teight.ad.AdFragment;
import hair.camera.teight.adapter.VideoAdapter;
import hair.camera.teight.utils.AssetVideoLoader;
import hair.camera.teight.entity.VideoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mobile.audio.music.editing.R;

public class VideoFrament extends AdFragment {


    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    private VideoAdapter videoAdapter; // 视频列表适配器
    private VideoModel selectedVideo; // 选中的视频

    /**
     * Index passed to VideoActivity; only the more button sets it, to 0, and -1 means nothing is
     * pending.
     */
    private int pendingVideoIndex = -1;
    private List<VideoModel> videoList = new ArrayList<>();

    private void handlePendingAction() {
        // A selected video takes precedence over a pending index, so at most one screen opens per
        // ad close.
        if (selectedVideo != null) {
            SimplePlayer.start(getContext(), selectedVideo.title, selectedVideo.url);
        } else if (pendingVideoIndex != -1) {
            VideoActivity.start(context, pendingVideoIndex);
        }

        // Both fields are cleared whichever branch ran, so a later ad close opens nothing.
        pendingVideoIndex = -1;
        selectedVideo = null;
    }
    private void onVideoItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedVideo = videoAdapter.getItem(position);  // 记录选中的视频
        showFullScreenAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView() {

        showBannerAd(flFeed);


        videoList = AssetVideoLoader.loadVideos(context, "json/shoot.json");
        // The list is reversed in place and only the first ten entries are shown. Example: with 25
        // entries in file order, the list shows entries 25 down to 16.
        Collections.reverse(videoList);
        list1.setLayoutManager(new LinearLayoutManager(context));
        // The asset must hold at least ten entries, because subList(0, 10) throws
        // IndexOutOfBoundsException on a shorter list.
        videoAdapter = new VideoAdapter(videoList.subList(0, 10));
        list1.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this::onVideoItemClick);
    }

    @Override
    protected void onAdClosed() {
        topBar.post(this::handlePendingAction);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv1:
                // Header images build their VideoModel directly from a title and a stream address,
                // with the two middle fields left empty.
                selectedVideo = new VideoModel("摄影后期：图片拍好后还要做什么？","","","https://vd4.bdstatic.com/mda-ph63jh3aq1ixah04/sc/h264/1691375481905190903/mda-ph63jh3aq1ixah04.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1696437718-0-0-66ae40c77ca9bc18569a453376543d34&bcevod_channel=searchbox_feed&cr=2&cd=0&pd=1&pt=3&logid=2518209268&vid=4729353094582351475&klogid=2518209268&abtest=112345_2-112954_2");
                break;
            case R.id.iv2:
                selectedVideo = new VideoModel("去海边不知道如何拍？9大技巧囊括了所有思路，学完即可上手！","","","https://vd3.bdstatic.com/mda-pg93ghn8cfaaiq8t/sc/cae_h264/1688957427328319409/mda-pg93ghn8cfaaiq8t.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1696437753-0-0-f437b16a26cdf4baaa53c220e4b91ba9&bcevod_channel=searchbox_feed&cr=2&cd=0&pd=1&pt=3&logid=2553278689&vid=6567382519844965351&klogid=2553278689&abtest=112345_2-112954_2");
                break;
            case R.id.iv3:
                selectedVideo = new VideoModel("公园草地如何拍照，9个拍照姿势，一看就会拍照超出片","","","https://vd2.bdstatic.com/mda-pgsbrbhywg5621w9/sc/h264/1690445847579465772/mda-pgsbrbhywg5621w9.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1696437800-0-0-1d842e76822037208faf142da42add41&bcevod_channel=searchbox_feed&cr=2&cd=0&pd=1&pt=3&logid=2600744333&vid=9113004770814821360&klogid=2600744333&abtest=112345_2-112954_2");
                break;

            case R.id.qib_more:
                // The more button records index 0, which opens in VideoActivity once the ad
                // closes.
                pendingVideoIndex = 0;
                break;
        }

        // Runs for every id handled here, so each header tap shows the ad before anything opens.
        showFullScreenAd();
    }

}
