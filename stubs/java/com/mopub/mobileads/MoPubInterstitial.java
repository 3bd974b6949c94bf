// Stand-in for MoPub SDK 5 (not served by any registry): only the members this project calls.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * A load succeeds for a non-empty ad unit id (NO_FILL for an empty one); a show of a ready ad plays
 * shown, dismissed. Answers are posted to the main looper.
 */
public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String mAdUnitId;
    private InterstitialAdListener mListener;
    private boolean mReady;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void load() {
        post(() -> {
            if (TextUtils.isEmpty(mAdUnitId)) {
                if (mListener != null) {
                    mListener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
                }
                return;
            }
            mReady = true;
            if (mListener != null) {
                mListener.onInterstitialLoaded(this);
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * False when no ad is ready; the ad is used up by the show.
     */
    public boolean show() {
        if (!mReady) {
            return false;
        }
        mReady = false;
        post(() -> {
            if (mListener != null) {
                mListener.onInterstitialShown(this);
                mListener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
