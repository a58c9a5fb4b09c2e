package hair.camera.teight.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hair.camera.teight.ad.AdActivity;
import hair.camera.teight.adapter.HorizontalImgAdapter;
import hair.camera.teight.utils.ImageUtils;

import java.util.Arrays;
import java.util.List;

import mobile.audio.music.editing.R;

/**
 * Shows the picked photo ("path" extra) with a hairstyle over it. The strip below holds the
 * hairstyles of one list ("isBoy" and "type": 1 long, 2 medium, 3 short); "position" is the
 * 1-based hairstyle shown first. Save writes photo and hair as one JPEG.
 */
public class HairDiyActivity extends AdActivity {
    private FrameLayout contentLayout;
    private ImageView ivHair;
    private HorizontalImgAdapter adapter;
    private List<Integer> hairList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hair_diy;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("发型设计");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topbar.addRightTextButton("保存", View.generateViewId()).setOnClickListener(v -> saveImage());
        contentLayout = findViewById(R.id.contentLayout);
        ivHair = findViewById(R.id.ivHair);
        Glide.with(activity).load(getIntent().getStringExtra("path")).into((ImageView) findViewById(R.id.ivPhoto));

        boolean isBoy = getIntent().getBooleanExtra("isBoy", true);
        int hairType = getIntent().getIntExtra("type", 3);
        hairList = Arrays.asList(hairList(isBoy, hairType));
        int index = getIntent().getIntExtra("position", 1) - 1;

        RecyclerView rvHair = findViewById(R.id.rvHair);
        rvHair.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        adapter = new HorizontalImgAdapter(hairList);
        adapter.setOnItemClickListener(this::selectHair);
        rvHair.setAdapter(adapter);
        selectHair(index);
        rvHair.scrollToPosition(index);

        ViewGroup bannerView = findViewById(R.id.bannerView);
        ViewGroup bannerView2 = findViewById(R.id.bannerView2);
        showBannerAdsWithFallback(bannerView, bannerView2);
    }

    /**
     * The lists HairStyleActivity shows; a type outside 1 to 3 gives short hair.
     */
    private static Integer[] hairList(boolean isBoy, int hairType) {
        switch (hairType) {
            case 1:
                return isBoy ? HairStyleActivity.boyLongHairs() : HairStyleActivity.girlLongHairs();
            case 2:
                return isBoy ? HairStyleActivity.boyMiddleHairs() : HairStyleActivity.girlMiddleHairs();
            default:
                return isBoy ? HairStyleActivity.boyShortHairs() : HairStyleActivity.girlShortHairs();
        }
    }

    /**
     * Puts the hairstyle at index (0-based) over the photo and highlights it in the strip.
     */
    private void selectHair(int index) {
        ivHair.setImageResource(hairList.get(index));
        adapter.setSelectedPosition(index);
        adapter.notifyDataSetChanged();
    }

    /**
     * Saved as AddTextActivity does: capture on the main thread, write on a worker thread, then
     * toast and close.
     */
    private void saveImage() {
        showLoading("");
        Bitmap bitmap = ImageUtils.captureView(contentLayout);
        new Thread(() -> {
            ImageUtils.saveAsJpeg(HairDiyActivity.this, bitmap);
            runOnUiThread(() -> {
                Toast.makeText(HairDiyActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                finish();
            });
        }).start();
    }

    public static void start(Context context, String path) {
        start(context, path, 1, 3, true);
    }

    public static void start(Context context, String path, int position, int hairType, boolean isBoy) {
        Intent intent = new Intent(context, HairDiyActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("position", position);
        intent.putExtra("type", hairType);
        intent.putExtra("isBoy", isBoy);
        context.startActivity(intent);
    }
}
