/*
 * Displays a list of drawable resource ids as hair-style cards. Glide loads each image, and the
 * title is "短发" followed by the row's 1-based position.
 */
package hair.camera.teight.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import mobile.audio.music.editing.R;

public class HairStyleAdapter extends BaseQuickAdapter<Integer,BaseViewHolder> {
    public HairStyleAdapter(List<Integer> data) {
        super(R.layout.item_hair_style,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer res) {
        Glide.with(holder.itemView).load(res)
                .into((ImageView)holder.getView(R.id.iv));
        // The number is the adapter position at bind time plus one, so the third row reads "短发3".
        holder.setText(R.id.title,"短发" + (holder.getAdapterPosition()+1));
    }
}
