/*
 * Wraps a Google InterstitialAd as an IAd so AdHook can show it; show only forwards to the wrapped
 * ad.
 */
package ai.zenveno.adsdk.benefits.library;

import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHolder implements IAd {
    private final InterstitialAd mAd;

    public InterstitialAdHolder(InterstitialAd ad) {
        mAd = ad;
    }

    @Override
    public void show() {
        mAd.show();
    }
}
