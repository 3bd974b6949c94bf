// Stand-in for Google Mobile Ads (not served by any registry): only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * A load answers onAdLoaded for a non-empty ad unit id and no fill (3) for an empty one; show plays
 * opened, impression and closed. Every answer is posted to the main looper.
 */
public final class InterstitialAd {
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void loadAd(AdRequest request) {
        final boolean fill = !TextUtils.isEmpty(mAdUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mLoaded = fill;
                if (mAdListener == null) {
                    return;
                }
                if (fill) {
                    mAdListener.onAdLoaded();
                } else {
                    mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        // A shown ad is used up.
        mLoaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener == null) {
                    return;
                }
                mAdListener.onAdOpened();
                mAdListener.onAdImpression();
                mAdListener.onAdClosed();
            }
        });
    }
}
