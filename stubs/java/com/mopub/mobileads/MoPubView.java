// Stand-in for MoPub SDK 5 (not served by any registry): only the members this project calls.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

/**
 * A banner view. loadAd succeeds for a non-empty ad unit id (NO_FILL for an empty one), answered on
 * the main looper; a click on the view is the ad's click.
 */
public class MoPubView extends FrameLayout {

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private String mAdUnitId;
    private BannerAdListener mListener;

    public MoPubView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onBannerClicked(this);
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener == null) {
                return;
            }
            if (TextUtils.isEmpty(mAdUnitId)) {
                mListener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
            } else {
                mListener.onBannerLoaded(this);
            }
        });
    }
}
