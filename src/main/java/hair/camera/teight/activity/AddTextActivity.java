/*
 * Lets the user type text over a picture passed in by path, choose its color, place it on a
 * sticker view and save the composed layout as a JPEG. Views are reached through a lazy id-to-view
 * cache. The chosen color lives in one field: the color buttons update it, and confirm reads it
 * when copying the text to the sticker. Saving captures the content layout, writes it on a worker
 * thread and then closes the screen.
 */
package hair.camera.teight.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hair.camera.teight.ad.AdActivity;
import hair.camera.teight.utils.ImageUtils;
import hair.camera.teight.view.ColorPickerView;
import hair.camera.teight.view.TextStickerView;

import java.util.HashMap;

import mobile.audio.music.editing.R;

public final class AddTextActivity extends AdActivity {
    /**
     * Raw map from layout id to view, created on the first lookup in findCachedView.
     */
    private HashMap viewCache;
    // 默认文本颜色
    private int textColor = Color.parseColor("#000000");

    /**
     * Static bridges through which the anonymous listeners in initData reach private state and
     * methods. Each one only forwards to the given instance.
     */
    public static final void submitText(AddTextActivity addTextActivity) {
        addTextActivity.applyText();
    }

    public static final int getTextColor(AddTextActivity addTextActivity) {
        return addTextActivity.textColor;
    }

    public static final void saveImage(AddTextActivity addTextActivity) {
        addTextActivity.saveImageInBackground();
    }

    public static final void setTextColor(AddTextActivity addTextActivity, int color) {
        addTextActivity.textColor = color;
    }

    /**
     * Copies the edit box text onto the sticker in the current color, and an empty box only shows
     * a toast. Text made only of spaces has a nonzero length, so it passes the check.
     */
    private final void applyText() {
        View v = this.findCachedView(R.id.etContent);
        String text = ((EditText) v).getText().toString();
        if (text.length() == 0) {
            Toast.makeText(activity, "请先输入文本内容", Toast.LENGTH_SHORT).show();
        } else {
            this.renderText(text, this.textColor);
        }
    }

    /**
     * The capture runs on the main thread and the file write on a worker thread. The toast and
     * finish are posted back with runOnUiThread because they need the main thread.
     */
    private final void saveImageInBackground() {
        this.showLoading("");
        View v = AddTextActivity.this.findCachedView(R.id.contentLayout);
        // The bitmap is taken once, before the thread starts, so changes made after tapping save
        // do not reach the written image.
        final Bitmap bitmap = ImageUtils.captureView(v);
        new Thread(new Runnable(){

            @Override
            public final void run() {
                ImageUtils.saveAsJpeg(AddTextActivity.this, bitmap);
                AddTextActivity.this.runOnUiThread(new Runnable(){

                    @Override
                    public final void run() {
                        Toast.makeText(AddTextActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                        AddTextActivity.this.finish();
                    }
                });
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_text;
    }

    @Override
    protected void initData() {
        // The same top bar is fetched three times, and after the first call the cache returns that
        // same instance.
        View view = this.findCachedView(R.id.topbar);
        ((QMUITopBarLayout)view).setTitle("照片加文字");
        view = this.findCachedView(R.id.topbar);
        ((QMUITopBarLayout)view).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AddTextActivity.this.finish();
            }
        });
        // The right text button starts the background save.
        view = this.findCachedView(R.id.topbar);
        ((QMUITopBarLayout)view).addRightTextButton("\u4fdd\u5b58", R.id.qmui_dialog_edit_right_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddTextActivity.saveImage(AddTextActivity.this);
            }
        });
        // Path of the picture to edit, read from the "imgPath" extra and loaded into ivImage by
        // Glide.
        String stringExtra = this.getIntent().getStringExtra("imgPath");
        Glide.with(activity).load(stringExtra).into((ImageView)this.findCachedView(R.id.ivImage));
        // Confirm pushes the typed text to the sticker.
        view = this.findCachedView(R.id.btnConfirm);
        ((QMUIAlphaImageButton)view).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AddTextActivity.submitText(AddTextActivity.this);
            }
        });
        // The black, white and picker listeners all store the color and recolor the edit box at
        // once. The sticker takes the new color only on the next confirm: pick white, then tap
        // confirm, and the sticker turns white.
        view = this.findCachedView(R.id.ivBlack);
        ((ImageView)view).setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                AddTextActivity.setTextColor(AddTextActivity.this, Color.BLACK);
                ((EditText)AddTextActivity.this.findCachedView(R.id.etContent)).setTextColor(AddTextActivity.getTextColor(AddTextActivity.this));
            }
        });
        view = this.findCachedView(R.id.ivWhite);
        ((ImageView)view).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AddTextActivity.setTextColor(AddTextActivity.this, Color.WHITE);
                ((EditText)AddTextActivity.this.findCachedView(R.id.etContent)).setTextColor(AddTextActivity.getTextColor(AddTextActivity.this));
            }
        });
        view = this.findCachedView(R.id.colorPicker);
        ((ColorPickerView)view).setColorChangeListener(new ColorPickerView.ColorChangeListener() {
            @Override
            public final void onColorChanged(int color) {
                AddTextActivity.setTextColor(AddTextActivity.this, color);
                ((EditText)AddTextActivity.this.findCachedView(R.id.etContent)).setTextColor(AddTextActivity.getTextColor(AddTextActivity.this));
            }
        });
        // Both banner containers are handed to the ad base class.
        FrameLayout bannerLayout = (FrameLayout)this.findCachedView(R.id.bannerView);
        FrameLayout frameLayout = (FrameLayout)this.findCachedView(R.id.bannerView2);
        this.showBannerAdsWithFallback(bannerLayout, frameLayout);
    }

    /**
     * Finds an id once with findViewById and returns the stored view afterwards. A missing id
     * stores null, so that id is searched again on every call, and callers that use the cast
     * result get a NullPointerException.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Sets the sticker's text, then its color. Unlike applyText, it does not reject empty text.
     */
    public final void renderText(String text, int color) {
        View view = this.findCachedView(R.id.textSticker);
        ((TextStickerView)view).setText(text);
        view = this.findCachedView(R.id.textSticker);
        ((TextStickerView)view).setTextColor(color);
    }

}
