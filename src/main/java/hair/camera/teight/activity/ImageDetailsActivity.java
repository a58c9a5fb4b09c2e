/*
 * Pages through a list of picture addresses in a full-screen viewer. Companion.start puts the
 * starting index and the list into the intent. initData reads them back, gives the list to the
 * ViewPager2 adapter and jumps to the index. The download button looks up the current page's
 * address in the same images list and passes it to ExternalImageDownloader, so that list must stay
 * in the order the adapter shows.
 */
package hair.camera.teight.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hair.camera.teight.ad.AdActivity;
import hair.camera.teight.adapter.ImageDetailsAdapter;
import hair.camera.teight.utils.DownloadListener;
import hair.camera.teight.utils.ExternalImageDownloader;

import java.util.ArrayList;

import mobile.audio.music.editing.R;

/**
 * Pages through the "list" extra one picture at a time, starting at the "index" extra. The
 * download button saves the picture on screen.
 */
public class ImageDetailsActivity extends AdActivity {
    /**
     * This static holder lets callers write ImageDetailsActivity.Companion.start(...).
     */
    public static final Companion Companion = new Companion();

    private ViewPager2 viewPager;
    private ArrayList<String> images;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_details;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("图片详情");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        images = getIntent().getStringArrayListExtra("list");
        viewPager = findViewById(R.id.viewPager);
        ImageDetailsAdapter adapter = new ImageDetailsAdapter(activity);
        viewPager.setAdapter(adapter);
        // This must run before setCurrentItem, because ViewPager2 ignores a jump while its adapter
        // reports no items.
        adapter.setImages(images);
        // Passing false jumps straight to the page with no scroll animation. If the index extra is
        // missing, the first page opens.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0), false);
        Button btnDownload = findViewById(R.id.btnDownload);
        btnDownload.setOnClickListener(this::onDownloadClick);
    }

    private void onDownloadClick(View view) {
        // The pager position doubles as the index into images, because the adapter was given this
        // same list.
        String url = images.get(viewPager.getCurrentItem());
        ExternalImageDownloader.Companion.download(this, url, new DownloadListener() {
            @Override
            public void onDownloaded(String filePath) {
                Toast.makeText(activity, "下载成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadFailed() {
                // The downloader already shows its own failure toast.
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * For example, start(context, 2, list) opens on the third picture of list.
         */
        public final void start(Context context, int index, ArrayList<String> list) {
            Intent intent = new Intent(context, ImageDetailsActivity.class);
            intent.putExtra("index", index);
            intent.putStringArrayListExtra("list", list);
            context.startActivity(intent);
        }
    }
}
