/*
 * Custom dislike dialog that AdManager attaches to banner and feed ads. It lists the ad's filter
 * words in a TTDislikeListView and reports the tapped word to a FilterWordListener. The
 * constructor flattens nested words once, FilterWordAdapter draws that flat list, and the click
 * handler dismisses the dialog before calling the listener. AdManager builds one dialog per loaded
 * ad, sets the listener, and hands the dialog to the ad.
 */
package hair.camera.teight.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

import mobile.audio.music.editing.R;

public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * Flat list built once in the constructor. It is never null, because flattenFilterWords always
     * returns a new list.
     */
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;
    final DislikeInfo dislikeInfo;
    private FilterWordListener filterListener;

    public DislikeDialog(@NonNull Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        // dislikeInfo must be non-null, because its filter words and personalization prompt are
        // read here. AdManager builds the dialog only when dislikeInfo is non-null and has filter
        // words.
        this.filterWords = this.flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    // Replaces words that have second-level options with those options
    private List<FilterWord> flattenFilterWords(List<FilterWord> source) {
        List<FilterWord> result = new ArrayList<>();
        if (source != null) {
            for (FilterWord filterWord : source) {
                // Example: [A, B with options B1 and B2, C] becomes [A, B1, B2, C]. Options that
                // have their own options are expanded recursively, and a null source gives an
                // empty list.
                if (filterWord.hasSecondOptions()) {
                    result.addAll(this.flattenFilterWords(filterWord.getOptions()));
                } else {
                    result.add(filterWord);
                }
            }
        }

        return result;
    }

    public void setFilterListener(FilterWordListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setDislikeCallback(DislikeCallback dislikeCallback) {
    }


    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Returns the one list id that onCreate also looks up.
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list has to exist in dlg_dislike_custom; otherwise findViewById returns null and
        // setAdapter throws.
        TTDislikeListView lv = this.findViewById(R.id.lv_dislike_custom);
        lv.setAdapter(new DislikeDialog.FilterWordAdapter());
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing comes first, so the dialog is already closed even if the listener
                // throws.
                DislikeDialog.this.dismiss();
                if (DislikeDialog.this.filterListener != null) {
                    FilterWord filterWord = null;

                    // A failed cast is swallowed, so the listener may receive null. AdManager's
                    // listeners ignore the word and only clear the container.
                    try {
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ignored) {
                    }

                    DislikeDialog.this.filterListener.onFilterWordSelected(filterWord);
                }

            }
        });
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    class FilterWordAdapter extends BaseAdapter {
        FilterWordAdapter() {
        }

        @Override
        public int getCount() {
            // Reads the dialog's flat list, so the row count equals the number of leaf filter
            // words.
            return DislikeDialog.this.filterWords == null ? 0 : DislikeDialog.this.filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return DislikeDialog.this.filterWords == null ? null : DislikeDialog.this.filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, since no method here modifies the list after construction.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            FilterWord item = (FilterWord) this.getItem(position);
            // A new TextView is made each call, and the recycled view is ignored. It has 40 px
            // padding, black text and is centered.
            TextView textView = new TextView(DislikeDialog.this.getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(item.getName());
            return textView;
        }
    }

    /**
     * Receives the tapped word, or null when the adapter item could not be cast.
     */
    public interface FilterWordListener {
        void onFilterWordSelected(FilterWord filterWord);
    }

    public interface DislikeCallback {
    }
}
