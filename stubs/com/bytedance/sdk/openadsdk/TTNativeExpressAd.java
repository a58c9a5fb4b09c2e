// Stand-in for the ad SDK's express (banner / feed) ad (not served): renders a placeholder view;
// a click on it shows the dislike dialog set.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private final DislikeInfo dislikeInfo = new DislikeInfo(Arrays.asList(
            new FilterWord("不感兴趣", null),
            new FilterWord("重复看到", null),
            new FilterWord("屏蔽", Arrays.asList(new FilterWord("屏蔽此类广告", null),
                    new FilterWord("屏蔽该广告主", null)))),
            new PersonalizationPrompt());
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public DislikeInfo getDislikeInfo() {
        return dislikeInfo;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        this.dislikeDialog = dialog;
    }

    /**
     * Ignored here, while the SDK uses it to set the carousel interval.
     */
    public void setSlideIntervalTime(int millis) {
    }

    /**
     * Unlike the SDK, nothing loads: onRenderSuccess comes at once with a fixed 60dp height, and
     * onAdShow, onAdClicked and onRenderFail never fire.
     */
    public void render() {
        int height = (int) (60 * context.getResources().getDisplayMetrics().density);
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(0xFFEEEEEE);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setOnClickListener(v -> {
            if (dislikeDialog != null) {
                dislikeDialog.show();
            }
        });
        if (listener != null) {
            listener.onRenderSuccess(view, slot.expressWidth, height);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
