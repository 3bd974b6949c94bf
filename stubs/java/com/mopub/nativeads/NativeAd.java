// Stand-in for MoPub SDK 5 (not served by any registry): only the members this project calls.
package com.mopub.nativeads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * prepare(view) makes the view and everything in it report clicks, and reports the ad's one
 * impression on the main looper.
 */
public class NativeAd {

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    private final BaseNativeAd mBaseNativeAd;
    private MoPubNativeEventListener mListener;
    private boolean mImpressed;

    NativeAd(BaseNativeAd baseNativeAd) {
        mBaseNativeAd = baseNativeAd;
    }

    public BaseNativeAd getBaseNativeAd() {
        return mBaseNativeAd;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        mListener = listener;
    }

    public void prepare(final View view) {
        setClickListener(view);
        if (mImpressed) {
            return;
        }
        mImpressed = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.onImpression(view);
            }
        });
    }

    private void setClickListener(View view) {
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(v);
            }
        });
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setClickListener(group.getChildAt(i));
            }
        }
    }
}
