// Stand-in for MoPub SDK 5 (not served by any registry): only the members this project calls.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * makeRequest answers on the main looper: a static native ad for a non-empty ad unit id,
 * NETWORK_NO_FILL for an empty one.
 */
public class MoPubNative {

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final String mAdUnitId;
    private final MoPubNativeNetworkListener mListener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        mAdUnitId = adUnitId;
        mListener = listener;
    }

    public void makeRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(mAdUnitId)) {
                mListener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
            } else {
                mListener.onNativeLoad(new NativeAd(new StaticNativeAd("MoPub native ad",
                        "A native ad of the MoPub stand-in.", "Learn More", 4.5,
                        "icon.png", "main_image.png")));
            }
        });
    }
}
