/*
 * Binds each string as the text of a fragmet_home_item row. The constructor gives no initial list.
 */
package hair.camera.teight.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import mobile.audio.music.editing.R;

public class HomeAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public HomeAdapter() {
        super(R.layout.fragmet_home_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, String title) {
        holder.setText(R.id.text,title);
    }
}
