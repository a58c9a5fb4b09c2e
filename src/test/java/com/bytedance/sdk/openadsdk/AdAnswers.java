package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Test loader for the ad stand-in: answers banner and feed loads with a given number of ads that
 * carry no dislike info, as the real SDK may.
 */
public final class AdAnswers {
    public static TTAdNative expressAdsWithoutDislike(Context context, int count) {
        return new TTAdNative(context) {
            @Override
            public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new TTNativeExpressAd(context, slot) {
                        @Override
                        public DislikeInfo getDislikeInfo() {
                            return null;
                        }
                    });
                }
                listener.onNativeExpressAdLoad(ads);
            }
        };
    }
}
