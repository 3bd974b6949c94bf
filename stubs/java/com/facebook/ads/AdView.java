// Stand-in for Facebook Audience Network (not served here): only the members this project calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RelativeLayout;

/**
 * A banner. A load answers onAdLoaded for a non-empty placement id and AdError.NO_FILL for an empty
 * one, posted to the main looper.
 */
public class AdView extends RelativeLayout implements Ad {
    private final String mPlacementId;
    private AdListener mListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        final boolean fill = !TextUtils.isEmpty(mPlacementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (fill) {
                    mListener.onAdLoaded(AdView.this);
                } else {
                    mListener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }
}
