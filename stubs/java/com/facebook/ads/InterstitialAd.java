// Stand-in for Facebook Audience Network (not served here): only the members this project calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * A load answers onAdLoaded for a non-empty placement id and AdError.NO_FILL for an empty one; show
 * plays displayed, impression and dismissed. Every answer is posted to the main looper.
 */
public class InterstitialAd implements Ad {
    private final String mPlacementId;
    private InterstitialAdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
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
                    mListener.onAdLoaded(InterstitialAd.this);
                } else {
                    mListener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public boolean show() {
        if (!mLoaded) {
            return false;
        }
        // A shown ad is used up.
        mLoaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                mListener.onInterstitialDisplayed(InterstitialAd.this);
                mListener.onLoggingImpression(InterstitialAd.this);
                mListener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
