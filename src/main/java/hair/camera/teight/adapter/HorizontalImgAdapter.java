/*
 * Shows a horizontal strip of drawable resources with one highlighted item and reports taps as
 * positions through an IndexListener. Each bind sets the image and compares the row to
 * selectedPosition, giving the selected row the hair_selected_icon background and every other row
 * plain white. A tap only tells the listener. The caller decides the selection and stores it with
 * setSelectedPosition.
 */
package hair.camera.teight.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hair.camera.teight.listener.IndexListener;

import java.util.List;

import mobile.audio.music.editing.R;

public class HorizontalImgAdapter extends RecyclerView.Adapter {
    private List<Integer> items;

    private IndexListener listener;

    /**
     * Starts at 0, so the first item shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public HorizontalImgAdapter(List<Integer> items){
        this.items = items;
    }

    /**
     * Sends only the position to the listener. Nothing happens when no listener is set.
     */
    private void onItemClicked(int position,View view){
        if (listener!=null){
            listener.onIndexChanged(position);
        }
    }

    /**
     * Stores the index without notifying the adapter, so the highlight moves only after the caller
     * triggers a rebind.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    public void setOnItemClickListener(IndexListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder always returns an ItemHolder.
        ItemHolder myHolder = (ItemHolder) holder;
        myHolder.image.setImageResource(items.get(position));
        if (selectedPosition == position){
            myHolder.background.setBackgroundResource(R.mipmap.hair_selected_icon);
        }else{
            // Recycled views may still carry the selected background, so every row that is not
            // selected is reset to white.
            myHolder.background.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // The click reports the position captured at bind time.
        myHolder.background.setOnClickListener(view -> {
            onItemClicked(position,view);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img, parent, false));
    }
    private class ItemHolder extends RecyclerView.ViewHolder{
        ImageView image;
        View background;
        ItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv);
            background = itemView.findViewById(R.id.layoutBg);
        }
    }
}
