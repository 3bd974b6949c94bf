package ai.zenveno.mopub_adapter;

import ai.zenveno.adsdk.open.INativeAd;

import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.StaticNativeAd;

/**
 * Adapts a MoPub native ad to INativeAd; the source is always "mopub". A missing or non-static ad
 * yields empty strings and a null rating. MoPub's static ad names no advertiser.
 */
public class MopubNativeAdWrapper implements INativeAd {

    NativeAd nativeAd;

    public MopubNativeAdWrapper(NativeAd ad) {
        this.nativeAd = ad;
    }

    private StaticNativeAd getStaticAd() {
        if (nativeAd != null && nativeAd.getBaseNativeAd() instanceof StaticNativeAd) {
            return (StaticNativeAd) nativeAd.getBaseNativeAd();
        }
        return null;
    }

    @Override
    public String getAdvertiser() {
        return "";
    }

    @Override
    public String getBodyString() {
        return getStaticAd() == null ? "" : getStaticAd().getText();
    }

    @Override
    public String getCallToAction() {
        return getStaticAd() == null ? "" : getStaticAd().getCallToAction();
    }

    @Override
    public Object getObject() {
        return nativeAd;
    }

    @Override
    public Float getRating() {
        if (getStaticAd() == null || getStaticAd().getStarRating() == null) {
            return null;
        }
        return getStaticAd().getStarRating().floatValue();
    }

    @Override
    public String getTitle() {
        return getStaticAd() == null ? "" : getStaticAd().getTitle();
    }

    @Override
    public String getSource() {
        return "mopub";
    }
}
