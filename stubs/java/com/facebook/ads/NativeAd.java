// Stand-in for Facebook Audience Network (not served here): only the members this project calls.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * A load answers onAdLoaded for a non-empty placement id and AdError.NO_FILL for an empty one,
 * posted to the main looper. The ad has plain sample texts; registering views puts its icon, a
 * solid colour, into the icon view.
 */
public class NativeAd implements Ad {
    private final String mPlacementId;
    private NativeAdListener mListener;
    private boolean mLoaded;

    public NativeAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        final boolean fill = !TextUtils.isEmpty(mPlacementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mLoaded = fill;
                if (mListener == null) {
                    return;
                }
                if (fill) {
                    mListener.onAdLoaded(NativeAd.this);
                } else {
                    mListener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public String getAdHeadline() {
        return "Sample headline";
    }

    public String getAdBodyText() {
        return "Sample body";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getAdvertiserName() {
        return "Sample advertiser";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView,
                                           List<View> clickableViews) {
        if (iconView != null) {
            iconView.setImageDrawable(new ColorDrawable(Color.BLUE));
        }
    }
}
