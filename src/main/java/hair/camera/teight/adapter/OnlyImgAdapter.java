/*
 * Shows each drawable resource id as a single image in an only_img_item_ui cell, loaded with
 * Glide. The constructor gives no initial list.
 */
package hair.camera.teight.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import mobile.audio.music.editing.R;

public class OnlyImgAdapter extends BaseQuickAdapter<Integer,BaseViewHolder> {

    public OnlyImgAdapter() {
        super(R.layout.only_img_item_ui);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer res) {
        Glide.with(getContext()).load(res)
                .into((ImageView) holder.getView(R.id.iv));
    }
}
