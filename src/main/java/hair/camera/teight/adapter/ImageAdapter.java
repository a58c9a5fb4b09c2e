/*
 * Adapter whose items are picture addresses. BaseQuickAdapter inflates item_image for each item,
 * and convert loads the address into its iv view with Glide.
 */
package hair.camera.teight.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import mobile.audio.music.editing.R;

/**
 * Items are picture addresses, loaded with Glide.
 */
public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // ic_empty is shown until the picture has loaded.
        Glide.with(getContext()).load(item)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.getView(R.id.iv));
    }
}
