/*
 * Shows a three-column grid of image paths from StaticDatabase for the category given by the
 * "type" extra, and opens the detail screen at the tapped position. Loading is posted to the top
 * bar, so initData returns with an empty adapter, and loadImages later sets the title and fills
 * the grid on the UI thread. imagePaths is the shared state: loadImages replaces it and
 * onItemClick copies it.
 */
package hair.camera.teight.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hair.camera.teight.ad.AdActivity;
import hair.camera.teight.adapter.ImageAdapter;
import hair.camera.teight.utils.StaticDatabase;
import hair.camera.teight.decoration.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import mobile.audio.music.editing.R;

public class ImageActivity extends AdActivity{
    /**
     * Values 1 to 4 select a query and range in loadImages; the default 0, or any other value,
     * leaves the initial empty list and the title unchanged.
     */
    private int imageType;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    private List<String> imagePaths=new ArrayList<>();
    private ImageAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initData() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        rv1.setLayoutManager(new GridLayoutManager(activity,3));
        rv1.addItemDecoration(new GridSpaceItemDecoration(3,QMUIDisplayHelper.dp2px(activity,5),QMUIDisplayHelper.dp2px(activity,5)));
        imageType=getIntent().getIntExtra("type",0);
        adapter=new ImageAdapter();
        rv1.setAdapter(adapter);
        scheduleLoad();
        adapter.setOnItemClickListener(this::onItemClick);
    }


    private void onItemClick(BaseQuickAdapter quickAdapter,View view,int position){
        ArrayList<String> strings=new ArrayList<>();
        // Copied into a fresh ArrayList, so the detail screen gets its own list rather than the
        // subList view over a query result.
        strings.addAll(imagePaths);
        ImageDetailsActivity.Companion.start(activity,position,strings);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadImages(){
        switch (imageType){
            case 1:
                topBar.setTitle("海边摄影素材");
                // subList(100,160) keeps indices 100 to 159, which is 60 paths; case 2 keeps 0 to
                // 59 and case 3 again 100 to 159.
                imagePaths=StaticDatabase.queryBigPictures("大海").subList(100,160);
                break;
            case 2:
                topBar.setTitle("花丛素材");
                imagePaths=StaticDatabase.queryBigPictures("花").subList(0,60);
                break;
            case 3:
                topBar.setTitle("公园摄影素材");
                imagePaths=StaticDatabase.queryBigPictures("森林").subList(100,160);
                break;
            case 4:
                topBar.setTitle("更多");
                // Keeps index 30 through the end, so 100 results give 70 paths; the query runs
                // twice, once for the list and once for its size.
                imagePaths=StaticDatabase.queryBigPictures("摄影").subList(30,StaticDatabase.queryBigPictures("摄影").size());
                break;
        }
        // Also runs for unmatched types, pushing the initial empty list.
        adapter.setList(imagePaths);
    }

    private void scheduleLoad(){
        topBar.post(()->loadImages());
    }

    public static void start(Context context,int type){
        Intent intent=new Intent(context,ImageActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

}
