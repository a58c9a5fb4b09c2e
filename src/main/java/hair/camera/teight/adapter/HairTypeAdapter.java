/*
 * Displays drawable resource ids in item_hair_type cells, with Glide loading each id into the iv
 * image view. The constructor gives only the layout and no initial list.
 */
package hair.camera.teight.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import mobile.audio.music.editing.R;

public class HairTypeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public HairTypeAdapter() {
        super(R.layout.item_hair_type);
    }


    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        Glide.with(getContext()).load(item)
                .into((ImageView) holder.getView(R.id.iv));
    }
}
