/*
 * Exposes a Google UnifiedNativeAd through the INativeAd interface. With a null ad, the text
 * getters return empty strings and getRating returns null. getObject returns the raw ad, which
 * GoogleNativeAdProcessor checks and casts, and getSource is fixed to "google".
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.open.INativeAd;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class GoogleNativeAdWrapper implements INativeAd {

    UnifiedNativeAd nativeAd;

    public GoogleNativeAdWrapper(UnifiedNativeAd ad) {
        this.nativeAd = ad;
    }

    @Override
    public String getAdvertiser() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getAdvertiser();
    }

    @Override
    public String getBodyString() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getBody();
    }

    @Override
    public String getCallToAction() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getCallToAction();
    }

    @Override
    public Object getObject() {
        return nativeAd;
    }

    @Override
    public Float getRating() {
        // The star rating may be absent, so a missing value maps to null rather than zero.
        if (nativeAd == null || nativeAd.getStarRating() == null) {
            return null;
        }
        return nativeAd.getStarRating().floatValue();
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getHeadline();
    }

    @Override
    public String getSource() {
        return "google";
    }
}
