/*
 * Wraps a Google PublisherInterstitialAd as an IAd so AdHook.showAd can show it; show only
 * forwards to the wrapped ad.
 */
package ai.zenveno.adsdk.benefits.library;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class PublisherInterstitialAdHolder implements IAd {
    private final PublisherInterstitialAd mAd;

    public PublisherInterstitialAdHolder(PublisherInterstitialAd ad) {
        mAd = ad;
    }

    @Override
    public void show() {
        mAd.show();
    }
}
