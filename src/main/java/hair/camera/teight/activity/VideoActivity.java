/*
 * Lists course videos loaded from a bundled JSON asset and shows one slice of them, chosen by the
 * int extra "type" passed to start. Tapping an item opens SimplePlayer with that item's title and
 * url. initData does all the setup once the layout is bound: the back button, the list, the slice
 * and its title, the click handler, and then banner ads through AdActivity.
 */
package hair.camera.teight.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hair.camera.teight.ad.AdActivity;
import hair.camera.teight.adapter.VideoAdapter;
import hair.camera.teight.entity.VideoModel;
import hair.camera.teight.utils.AssetVideoLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mobile.audio.music.editing.R;

public class VideoActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    private VideoAdapter adapter;
    private List<VideoModel> videos = new ArrayList<>();
    private VideoModel selectedVideo;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    public VideoActivity() {
    }

    private void onBackClicked(View v) {
        this.finish();
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        VideoModel model = this.adapter.getItem(position);
        selectedVideo = model;
        // The item is looked up from the slice set on the adapter, not from the full video list,
        // using the position the adapter reports.
        SimplePlayer.start(this.activity, model.title, model.url);
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initData() {
        this.topBar.addLeftBackImageButton().setOnClickListener(v -> this.onBackClicked(v));
        this.list1.setLayoutManager(new LinearLayoutManager(this.activity));
        this.videos = AssetVideoLoader.loadVideos(this.context, "json/shoot.json");
        // Reversing puts the last asset entry at index 0, so every slice below counts from the end
        // of the JSON file.
        Collections.reverse(this.videos);
        this.adapter = new VideoAdapter(null);
        this.list1.setAdapter(this.adapter);


        // A missing extra reads as 0. Each slice is [from, to) on the reversed list: type 0 shows
        // indices 10 to 49, 1 shows 20 to 39, 2 shows 40 to 59, and 3 shows 60 to the end. subList
        // throws IndexOutOfBoundsException unless the list holds at least 50, 40, 60 and 60
        // entries for those types. Any other type leaves the title and list unset.
        switch (getIntent().getIntExtra("type", 0)) {
            case 0:
                this.topBar.setTitle("更多");
                this.adapter.setList(this.videos.subList(10, 50));
                break;
            case 1:
                this.topBar.setTitle("热门课程");
                this.adapter.setList(this.videos.subList(20, 40));
                break;
            case 2:
                this.topBar.setTitle("最新课程");
                this.adapter.setList(this.videos.subList(40, 60));
                break;
            case 3:
                this.topBar.setTitle("基本课程");
                this.adapter.setList(this.videos.subList(60, this.videos.size()));
        }
        this.adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            this.onItemClicked(quickAdapter, view, position);
        });
        this.showBannerAdsWithFallback(this.bannerView, this.findViewById(R.id.bannerView2));
    }

}
