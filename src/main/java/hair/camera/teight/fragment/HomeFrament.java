/*
 * Builds a home screen with a horizontal strip of hairstyle thumbnails, a three-column image grid
 * and a banner ad, and puts a full-screen ad in front of each handled tap. A tap records its
 * target in one of three pending fields and calls showFullScreenAd. onAdClosed then posts
 * handlePendingAction, which opens the recorded screen. A hairstyle tap goes one step further: it
 * launches the media picker, and the callback registered in onAttach passes the picked file and
 * the style number to HairDiyActivity. The grid's images load on a worker thread and are handed to
 * the adapter back on the UI thread.
 */
package hair.camera.teight.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import hair.camera.teight.activity.HairDiyActivity;
import hair.camera.teight.activity.HairStyleActivity;
import hair.camera.teight.activity.ImageActivity;
import hair.camera.teight.activity.ImageDetailsActivity;
import hair.camera.teight.ad.AdFragment;
import hair.camera.teight.adapter.HairStyleAdapter;
import hair.camera.teight.adapter.ImageAdapter;
import hair.camera.teight.utils.StaticDatabase;
import hair.camera.teight.decoration.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mobile.audio.music.editing.R;

public class HomeFrament extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView rv1;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    /**
     * Registered in onAttach; its callback reads and clears pendingPickIndex after a successful
     * pick.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickMediaLauncher;
    /**
     * Set by onClick: 1 to 3 open HairStyleActivity with that type, 4 opens ImageActivity, and -1
     * means nothing is pending.
     */
    private int pendingActionType = -1;
    /**
     * Grid position of the tapped image, used as the start index into imageList for the detail
     * screen; -1 means nothing is pending.
     */
    private int pendingImageIndex = -1;

    /**
     * Hairstyle number (adapter position plus one) carried through the ad and the picker to
     * HairDiyActivity.
     */
    private int pendingPickIndex = -1;
    /**
     * Replaced as a whole by loadImageList on the worker thread, so other code must read it after
     * that thread has finished.
     */
    private List<String> imageList = new ArrayList<>();  // 初始化为空列表
    private HairStyleAdapter hairStyleAdapter;
    private ImageAdapter imageAdapter;


    /**
     * Thumbnails for the horizontal strip, in display order; the entry at position 0 becomes style
     * number 1 in onHairStyleClick.
     */
    private Integer[] hairStyleImages = {R.mipmap.girlxg_short1,
            R.mipmap.girlxg_short2,
            R.mipmap.girlxg_short3,
            R.mipmap.girlxg_short4, R.mipmap.girlxg_short5, R.mipmap.girlxg_short6, R.mipmap.girlxg_short7, R.mipmap.girlxg_short8, R.mipmap.girlxg_short9, R.mipmap.girlxg_short10, R.mipmap.girlxg_short11, R.mipmap.girlxg_short12, R.mipmap.girlxg_short13, R.mipmap.girlxg_short14, R.mipmap.girlxg_short15, R.mipmap.girlxg_short16, R.mipmap.girlxg_short17, R.mipmap.girlxg_short18, R.mipmap.girlxg_short19, R.mipmap.girlxg_short20, R.mipmap.girlxg_short21, R.mipmap.girlxg_short22, R.mipmap.girlxg_short23, R.mipmap.girlxg_short24, R.mipmap.girlxg_short25, R.mipmap.girlxg_short26, R.mipmap.girlxg_short27, R.mipmap.girlxg_short28, R.mipmap.girlxg_short29, R.mipmap.girlxg_short30, R.mipmap.girlxg_short31, R.mipmap.girlxg_short32, R.mipmap.girlxg_short33, R.mipmap.girlxg_short34, R.mipmap.girlxg_short35, R.mipmap.girlxg_short36, R.mipmap.girlxg_short37, R.mipmap.girlxg_short38, R.mipmap.girlxg_short39};

    /**
     * Runs loadImageList on a new thread so the StaticDatabase query stays off the UI thread; the
     * result comes back through runOnUiThread.
     */
    private void loadImagesInBackground() {
        new Thread(() -> loadImageList()).start();  // 异步加载图片列表

    }
    /**
     * Posting through topBar starts the worker thread from a later UI-thread message, after
     * initView has returned.
     */
    private void postImageLoad() {
        topBar.post(() -> {
            loadImagesInBackground();  // 在后台线程加载图片列表

        });
    }
    /**
     * Checks pendingActionType first, then pendingImageIndex, then pendingPickIndex, so at most
     * one screen opens per ad close. Example: after tapping iv2, pendingActionType is 3 and
     * HairStyleActivity starts with type 3.
     */
    private void handlePendingAction() {
        if (pendingActionType != -1) {
            switch (pendingActionType) {
                case 1:
                case 2:
                case 3:
                    HairStyleActivity.start(context, true, pendingActionType);
                    break;
                case 4:
                    ImageActivity.start(context, 4);
                    break;
            }
        } else if (pendingImageIndex != -1) {
            // Hands the detail screen its own ArrayList copy rather than the subList view held in
            // imageList.
            ArrayList<String> listFile = new ArrayList<>(imageList);
            ImageDetailsActivity.Companion.start(context, pendingImageIndex, listFile);
        } else if (pendingPickIndex != -1) {
            // A hairstyle tap does not open the editor here; it first asks the picker for a
            // picture, and the onAttach callback continues from the result.
            PickerMediaParameter request = new PickerMediaParameter();
            request.picture();
            pickMediaLauncher.launch(request);
        }

        // 重置操作状态
        pendingActionType = -1;
        // pendingPickIndex is not reset here because the picker callback still needs it after this
        // method returns.
        pendingImageIndex = -1;
    }
    private void onHairStyleClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions start at 0 but style numbers start at 1, so tapping the first thumbnail stores
        // 1.
        pendingPickIndex = position + 1;  // 更新索引
        showFullScreenAd();
    }


    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The grid shows imageList in the same order, so the adapter position is also an index
        // into imageList.
        pendingImageIndex = position;
        showFullScreenAd();

    }

    private void refreshImageAdapter() {
        imageAdapter.setList(imageList);
    }
    /**
     * Needs at least 50 query results, because subList(4, 50) throws IndexOutOfBoundsException on
     * a shorter list. Example: with 60 results it keeps indices 4 to 49, which is 46 items, and
     * after the reverse index 49 is shown first.
     */
    private void loadImageList() {
        imageList = StaticDatabase.queryBigPictures("摄影");
        imageList = imageList.subList(4, 50);
        Collections.reverse(imageList);


        // Adapter updates have to run on the UI thread, so the refresh is posted back through the
        // activity.
        requireActivity().runOnUiThread(this::refreshImageAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {
        showBannerAd(flFeed);

        list1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        hairStyleAdapter = new HairStyleAdapter(Arrays.asList(hairStyleImages));
        list1.setAdapter(hairStyleAdapter);
        hairStyleAdapter.setOnItemClickListener(this::onHairStyleClick);




        rv1.setLayoutManager(new GridLayoutManager(context, 3));
        // A 5 dp gap converted to pixels and passed as both spacing arguments of the three-column
        // decoration.
        int space = QMUIDisplayHelper.dp2px(context, 5);
        rv1.addItemDecoration(new GridSpaceItemDecoration(3, space, space));
        imageAdapter = new ImageAdapter();
        rv1.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(this::onImageItemClick);


        postImageLoad();// 触发图片加载
    }

    @Override
    protected void onAdClosed() {
        // Posted, so navigation runs on the UI thread after the ad-close callback has returned.
        topBar.post(this::handlePendingAction);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registration has to happen before the fragment is created; onAttach satisfies this, and
        // registering later would throw IllegalStateException.
        pickMediaLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public void onActivityResult(PickerMediaResult result) {
                if (result.isSuccess()) {
                    // Only the first picked item is used. HomeFrament.this.context is the field
                    // from AdFragment, not the onAttach parameter that shadows it inside this
                    // method.
                    String file = result.getResultData().get(0).getPath();
                    HairDiyActivity.start(HomeFrament.this.context, file, pendingPickIndex, 3, false);
                    // Cleared only when the pick succeeded.
                    pendingPickIndex = -1;
                }
            }
        });
    }

    @OnClick
    public void onClick(View view) {
        // Maps each header view to a pending action type. The ad is shown whether or not an id
        // matched, but handlePendingAction opens nothing while the type stays -1.
        switch (view.getId()) {
            case R.id.qib_more2:
                pendingActionType = 4;
                break;
            case R.id.iv1:
                pendingActionType = 2;
                break;
            case R.id.iv2:
                pendingActionType = 3;
                break;
            case R.id.iv3:
                pendingActionType = 1;
                break;
            default:
                break;
        }
        showFullScreenAd();
    }
}
