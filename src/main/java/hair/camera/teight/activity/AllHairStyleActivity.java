/*
 * Shows one of six fixed hairstyle sets in a three-column grid, chosen by the "flag" extra that
 * start() puts in the intent. Index 0 to 5 selects both the top bar title and the image array, in
 * the order boy short, middle, long, then girl short, middle, long. Tapping any cell opens a
 * dialog whose one choice asks for storage permission and then launches a single-picture picker. A
 * successful pick of one image passes its path to HairDiyActivity. The picker launcher is
 * registered in initData and used only after a tap, so it already exists when needed.
 */
package hair.camera.teight.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import hair.camera.teight.ad.AdActivity;
import hair.camera.teight.adapter.OnlyImgAdapter;
import hair.camera.teight.decoration.GridSpaceItemDecoration;
import hair.camera.teight.utils.PermissionHelper;

import java.util.Arrays;

import mobile.audio.music.editing.R;

public class AllHairStyleActivity extends AdActivity {
    /**
     * Both fields are assigned by AllHairStyleActivity_ViewBinding.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Holds the image resource ids for the grid, and which array it receives depends on hairType.
     */
    private OnlyImgAdapter adapter;
    /**
     * Launcher for the picker contract, null until initData registers it.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;

    /**
     * Boy long styles, shown for flag 2 (10 entries). The grid follows the array order, not the
     * number in each name.
     */
    private Integer[] boyLongHairs = new Integer[]{
            R.mipmap.boyxglong3,
            R.mipmap.boyxglong6,
            R.mipmap.boyxglong1,
            R.mipmap.boyxglong7,
            R.mipmap.boyxglong8,
            R.mipmap.boyxglong9,
            R.mipmap.boyxglong2,
            R.mipmap.boyxglong4,
            R.mipmap.boyxglong5,
            R.mipmap.boyxglong10,
    };
    /**
     * Boy middle styles, shown for flag 1 (32 entries).
     */
    private Integer[] boyMiddleHairs = new Integer[]{
            R.mipmap.boyxg_middle6,
            R.mipmap.boyxg_middle7,
            R.mipmap.boyxg_middle8,
            R.mipmap.boyxg_middle1,
            R.mipmap.boyxg_middle2,
            R.mipmap.boyxg_middle3,
            R.mipmap.boyxg_middle4,
            R.mipmap.boyxg_middle5,
            R.mipmap.boyxg_middle9,
            R.mipmap.boyxg_middle10,
            R.mipmap.boyxg_middle11,
            R.mipmap.boyxg_middle12,
            R.mipmap.boyxg_middle13,
            R.mipmap.boyxg_middle14,
            R.mipmap.boyxg_middle15,
            R.mipmap.boyxg_middle16,
            R.mipmap.boyxg_middle17,
            R.mipmap.boyxg_middle18,
            R.mipmap.boyxg_middle19,
            R.mipmap.boyxg_middle20,
            R.mipmap.boyxg_middle21,
            R.mipmap.boyxg_middle22,
            R.mipmap.boyxg_middle23,
            R.mipmap.boyxg_middle24,
            R.mipmap.boyxg_middle25,
            R.mipmap.boyxg_middle26,
            R.mipmap.boyxg_middle27,
            R.mipmap.boyxg_middle28,
            R.mipmap.boyxg_middle29,
            R.mipmap.boyxg_middle30,
            R.mipmap.boyxg_middle31,
            R.mipmap.boyxg_middle32,
    };
    /**
     * Boy short styles, shown for flag 0 (56 entries). This is also the set shown when no flag is
     * passed.
     */
    private Integer[] boyShortHairs = new Integer[]{
            R.mipmap.boyxg_short5,
            R.mipmap.boyxg_short6,
            R.mipmap.boyxg_short7,
            R.mipmap.boyxg_short1,
            R.mipmap.boyxg_short2,
            R.mipmap.boyxg_short3,
            R.mipmap.boyxg_short4,
            R.mipmap.boyxg_short8,
            R.mipmap.boyxg_short9,
            R.mipmap.boyxg_short10,
            R.mipmap.boyxg_short11,
            R.mipmap.boyxg_short12,
            R.mipmap.boyxg_short13,
            R.mipmap.boyxg_short14,
            R.mipmap.boyxg_short15,
            R.mipmap.boyxg_short16,
            R.mipmap.boyxg_short17,
            R.mipmap.boyxg_short18,
            R.mipmap.boyxg_short19,
            R.mipmap.boyxg_short20,
            R.mipmap.boyxg_short21,
            R.mipmap.boyxg_short22,
            R.mipmap.boyxg_short23,
            R.mipmap.boyxg_short24,
            R.mipmap.boyxg_short25,
            R.mipmap.boyxg_short26,
            R.mipmap.boyxg_short27,
            R.mipmap.boyxg_short28,
            R.mipmap.boyxg_short29,
            R.mipmap.boyxg_short30,
            R.mipmap.boyxg_short31,
            R.mipmap.boyxg_short32,
            R.mipmap.boyxg_short33,
            R.mipmap.boyxg_short34,
            R.mipmap.boyxg_short35,
            R.mipmap.boyxg_short36,
            R.mipmap.boyxg_short37,
            R.mipmap.boyxg_short38,
            R.mipmap.boyxg_short39,
            R.mipmap.boyxg_short40,
            R.mipmap.boyxg_short41,
            R.mipmap.boyxg_short42,
            R.mipmap.boyxg_short43,
            R.mipmap.boyxg_short44,
            R.mipmap.boyxg_short45,
            R.mipmap.boyxg_short46,
            R.mipmap.boyxg_short47,
            R.mipmap.boyxg_short48,
            R.mipmap.boyxg_short49,
            R.mipmap.boyxg_short50,
            R.mipmap.boyxg_short51,
            R.mipmap.boyxg_short52,
            R.mipmap.boyxg_short53,
            R.mipmap.boyxg_short54,
            R.mipmap.boyxg_short55,
            R.mipmap.boyxg_short56,
    };

    /**
     * Girl long styles, shown for flag 5 (25 entries).
     */
    private Integer[] girlLongHairs = new Integer[]{
            R.mipmap.girlxg_long1,
            R.mipmap.girlxg_long5,
            R.mipmap.girlxg_long6,
            R.mipmap.girlxg_long7,
            R.mipmap.girlxg_long2,
            R.mipmap.girlxg_long3,
            R.mipmap.girlxg_long4,
            R.mipmap.girlxg_long8,
            R.mipmap.girlxg_long9,
            R.mipmap.girlxg_long10,
            R.mipmap.girlxg_long11,
            R.mipmap.girlxg_long12,
            R.mipmap.girlxg_long13,
            R.mipmap.girlxg_long14,
            R.mipmap.girlxg_long15,
            R.mipmap.girlxg_long16,
            R.mipmap.girlxg_long17,
            R.mipmap.girlxg_long18,
            R.mipmap.girlxg_long19,
            R.mipmap.girlxg_long20,
            R.mipmap.girlxg_long21,
            R.mipmap.girlxg_long22,
            R.mipmap.girlxg_long23,
            R.mipmap.girlxg_long24,
            R.mipmap.girlxg_long25,
    };
    /**
     * Girl middle styles, shown for flag 4 (44 entries).
     */
    private Integer[] girlMiddleHairs = new Integer[]{
            R.mipmap.girlxg_middle1,
            R.mipmap.girlxg_middle5,
            R.mipmap.girlxg_middle6,
            R.mipmap.girlxg_middle2,
            R.mipmap.girlxg_middle3,
            R.mipmap.girlxg_middle4,
            R.mipmap.girlxg_middle7,
            R.mipmap.girlxg_middle8,
            R.mipmap.girlxg_middle9,
            R.mipmap.girlxg_middle10,
            R.mipmap.girlxg_middle11,
            R.mipmap.girlxg_middle12,
            R.mipmap.girlxg_middle13,
            R.mipmap.girlxg_middle14,
            R.mipmap.girlxg_middle15,
            R.mipmap.girlxg_middle16,
            R.mipmap.girlxg_middle17,
            R.mipmap.girlxg_middle18,
            R.mipmap.girlxg_middle19,
            R.mipmap.girlxg_middle20,
            R.mipmap.girlxg_middle21,
            R.mipmap.girlxg_middle22,
            R.mipmap.girlxg_middle23,
            R.mipmap.girlxg_middle24,
            R.mipmap.girlxg_middle25,
            R.mipmap.girlxg_middle26,
            R.mipmap.girlxg_middle27,
            R.mipmap.girlxg_middle28,
            R.mipmap.girlxg_middle29,
            R.mipmap.girlxg_middle30,
            R.mipmap.girlxg_middle31,
            R.mipmap.girlxg_middle32,
            R.mipmap.girlxg_middle33,
            R.mipmap.girlxg_middle34,
            R.mipmap.girlxg_middle35,
            R.mipmap.girlxg_middle36,
            R.mipmap.girlxg_middle37,
            R.mipmap.girlxg_middle38,
            R.mipmap.girlxg_middle39,
            R.mipmap.girlxg_middle40,
            R.mipmap.girlxg_middle41,
            R.mipmap.girlxg_middle42,
            R.mipmap.girlxg_middle43,
            R.mipmap.girlxg_middle44,
    };
    /**
     * Girl short styles, shown for flag 3 (39 entries).
     */
    private Integer[] girlShortHairs = new Integer[]{
            R.mipmap.girlxg_short4,
            R.mipmap.girlxg_short1,
            R.mipmap.girlxg_short5,
            R.mipmap.girlxg_short6,
            R.mipmap.girlxg_short2,
            R.mipmap.girlxg_short3,
            R.mipmap.girlxg_short7,
            R.mipmap.girlxg_short8,
            R.mipmap.girlxg_short9,
            R.mipmap.girlxg_short10,
            R.mipmap.girlxg_short11,
            R.mipmap.girlxg_short12,
            R.mipmap.girlxg_short13,
            R.mipmap.girlxg_short14,
            R.mipmap.girlxg_short15,
            R.mipmap.girlxg_short16,
            R.mipmap.girlxg_short17,
            R.mipmap.girlxg_short18,
            R.mipmap.girlxg_short19,
            R.mipmap.girlxg_short20,
            R.mipmap.girlxg_short21,
            R.mipmap.girlxg_short22,
            R.mipmap.girlxg_short23,
            R.mipmap.girlxg_short24,
            R.mipmap.girlxg_short25,
            R.mipmap.girlxg_short26,
            R.mipmap.girlxg_short27,
            R.mipmap.girlxg_short28,
            R.mipmap.girlxg_short29,
            R.mipmap.girlxg_short30,
            R.mipmap.girlxg_short31,
            R.mipmap.girlxg_short32,
            R.mipmap.girlxg_short33,
            R.mipmap.girlxg_short34,
            R.mipmap.girlxg_short35,
            R.mipmap.girlxg_short36,
            R.mipmap.girlxg_short37,
            R.mipmap.girlxg_short38,
            R.mipmap.girlxg_short39,
    };
    /**
     * Index from 0 to 5 into both the titles array and the switch in loadHairStyles, set once from
     * the intent. Any other value makes the titles lookup throw ArrayIndexOutOfBoundsException
     * before a list is loaded.
     */
    private int hairType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.all_hair_style_activity;
    }

    @Override
    protected void initData() {
        // A missing extra reads as 0, the boy short set.
        hairType = getIntent().getIntExtra("flag", 0);
        adapter = new OnlyImgAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // Three columns, the same count passed to the spacing decoration on the next line.
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.addItemDecoration(new GridSpaceItemDecoration(3, 10, 10));
        list.setAdapter(adapter);
        // Titles follow the same order as the switch cases, so flag 4 gives the girl middle title
        // and girlMiddleHairs with its 44 images.
        String[] titles = {"男生-短发", "男生-中发", "男生-长发", "女生-短发", "女生-中发", "女生-长发"};
        topBar.setTitle(titles[hairType]);
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        // Runs after the adapter is created, because loadHairStyles writes its list into it.
        loadHairStyles();
        // The two banner containers are handed to the ad base class.
        showBannerAdsWithFallback(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
        // 注册
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public void onActivityResult(PickerMediaResult result) {
                // Only the first entry of the result data is used, and its file path goes to
                // HairDiyActivity.
                if (result.isSuccess() && result.b() == 1) {
                    // 选中一张图片
                    String path = result.getResultData().get(0).getPath();
                    // 跳转
                    HairDiyActivity.start(AllHairStyleActivity.this, path);
                }
            }
        });
    }

    /**
     * Besides any call from the ad base class, onItemClick calls this directly, so a tap on any
     * cell reaches the photo dialog.
     */
    @Override
    protected void onAdClosed() {
        showPickDialog();
    }

    /**
     * The list has a single entry, so which is always 0, and onSourceSelected ignores it anyway.
     */
    private void showPickDialog() {
        String[] ways = {"相册"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择一张照片");
        // The dialog is not kept in a field, and choosing the item dismisses it.
        builder.setItems(ways, (dialogInterface, which) -> onSourceSelected(dialogInterface, which));
        builder.show();
    }

    /**
     * Position and adapter are ignored: every cell leads to the same dialog, and the tapped style
     * is not passed on.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onAdClosed();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Requests the permission named below. Once it is granted, configures a picture-only picker
     * and launches it.
     */
    private void onSourceSelected(DialogInterface dialog, int which) {
        // 打开相册
        PermissionHelper.requestPermissions(activity, new PermissionHelper.GrantCallback() {
            @Override
            public void onGranted() {
                PickerMediaParameter pickerConfig = new PickerMediaParameter();
                pickerConfig.picture();
                // This is the same value the result callback compares b() against.
                pickerConfig.p(1);
                // pickerLauncher is assigned in initData, so this line depends on initData having
                // run first.
                pickerLauncher.launch(pickerConfig);
            }
        }, "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    /**
     * There is no default case, so a value outside 0 to 5 would leave the list empty, although
     * initData's titles lookup throws first for such values.
     */
    private void loadHairStyles() {
        switch (hairType) {
            case 0:
                adapter.setList(Arrays.asList(boyShortHairs));
                break;
            case 1:
                adapter.setList(Arrays.asList(boyMiddleHairs));
                break;
            case 2:
                adapter.setList(Arrays.asList(boyLongHairs));
                break;
            case 3:
                adapter.setList(Arrays.asList(girlShortHairs));
                break;
            case 4:
                adapter.setList(Arrays.asList(girlMiddleHairs));
                break;
            case 5:
                adapter.setList(Arrays.asList(girlLongHairs));
                break;
        }
    }

    /**
     * Entry point: flag picks the set, from 0 to 5 in the title order. No task flags are added, so
     * the context is expected to be an Activity.
     */
    public static void start(Context context, int flag) {
        Intent intent = new Intent(context, AllHairStyleActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

}
