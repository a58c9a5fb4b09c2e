/*
 * Pages through image URLs in PhotoView cells on top of BaseSlidingAdapter and tracks which image
 * was last chosen. setImages replaces the adapter's own list and refreshes the view. Glide loads
 * each URL on bind. When BaseSlidingAdapter calls onItemClick, the URL at that position is stored
 * and passed to the OnImageClickListener.
 */
package hair.camera.teight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import hair.camera.teight.view.wallpaper.BaseSlidingAdapter;

import java.util.ArrayList;
import java.util.List;

import mobile.audio.music.editing.R;

public class ImageDetailsAdapter extends BaseSlidingAdapter<ImageDetailsAdapter.ViewHolder> {

    public interface OnImageClickListener {
        void onImageClick(String imageUrl);
    }

    private final Context context;
    /**
     * The adapter owns this list. setImages copies entries into it rather than keeping the
     * caller's list.
     */
    private final List<String> images;
    private String selectedImage;
    private OnImageClickListener listener;

    public ImageDetailsAdapter(Context context) {
        this.context = context;
        this.images = new ArrayList<>();
    }

    @Override
    public void onItemClick(int position, View view) {
        // The choice is stored even when no listener is set, so getSelectedImage still returns it.
        selectedImage = images.get(position);
        if (listener != null) {
            listener.onImageClick(selectedImage);
        }
    }
    /**
     * Returns null until the first onItemClick call.
     */
    public String getSelectedImage() {
        return selectedImage;
    }
    @Override
    public void onBindViewHolder(@NonNull ImageDetailsAdapter.ViewHolder holder, int position) {
        // DiskCacheStrategy.DATA keeps the original downloaded data on disk, so revisited pages
        // load again without a network fetch.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .load(images.get(position))
                .apply(requestOptions).into(holder.photoView);
    }

    @NonNull
    @Override
    public ImageDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_details, parent, false);
        return new ImageDetailsAdapter.ViewHolder(view);
    }

    /**
     * Clears the list and adds the new entries, then redraws all items. Passing null throws from
     * addAll after the old list is already cleared.
     */
    public void setImages(List<String> newImages) {
        images.clear(); // 구 목록 삭제
        images.addAll(newImages); // 새 목록 추가
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        ViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photo_view);
        }
    }
}
