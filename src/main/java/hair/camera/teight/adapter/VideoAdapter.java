/*
 * Lists VideoModel entries as rows showing a Glide-loaded thumbnail, a title and a date label.
 */
package hair.camera.teight.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import hair.camera.teight.entity.VideoModel;
import hair.camera.teight.utils.DateUtils;

import java.util.List;

import mobile.audio.music.editing.R;

public class VideoAdapter extends BaseQuickAdapter<VideoModel,BaseViewHolder> {
    public VideoAdapter(List<VideoModel> data) {
        super(R.layout.item_video,data);
    }
    @Override
    protected void convert(BaseViewHolder holder, VideoModel videoModel) {

        // ic_empty shows while the image loads.
        Glide.with(getContext()).load(videoModel.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title,videoModel.title);
        // Every row gets the same label from DateUtils.yesterdayDate(), and none of it comes from
        // the model.
        holder.setText(R.id.time, DateUtils.yesterdayDate());
    }
}
