// Stand-in for Google Mobile Ads (not served by any registry): only the members this project calls.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The ad that AdLoader delivers: plain sample texts, a rating and a solid colour icon.
 */
public class UnifiedNativeAd {
    private final NativeAd.Image mIcon = new NativeAd.Image() {
        @Override
        public Drawable getDrawable() {
            return new ColorDrawable(Color.BLUE);
        }
    };

    public String getHeadline() {
        return "Sample headline";
    }

    public String getBody() {
        return "Sample body";
    }

    public String getCallToAction() {
        return "Install";
    }

    public String getAdvertiser() {
        return "Sample advertiser";
    }

    public Double getStarRating() {
        return 4.5;
    }

    public NativeAd.Image getIcon() {
        return mIcon;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
