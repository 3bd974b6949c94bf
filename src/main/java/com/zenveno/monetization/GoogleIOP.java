/*
 * Google's hooks for the native-ad layer. It supplies a fresh GoogleNativeAdProcessor on each call
 * and treats a view as Google-native only when it is a UnifiedNativeAdView; the remaining hooks do
 * nothing or report not showing.
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.benefits.library.IOP;
import ai.zenveno.adsdk.mediation.scenes.ads.INativeAdProcessor;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class GoogleIOP implements IOP{
    @Override
    public INativeAdProcessor getProcessor() {
        return new GoogleNativeAdProcessor();
    }

    @Override
    public boolean isNativeLayout(View view) {
        return view instanceof UnifiedNativeAdView;
    }

    @Override
    public void logShowing() {

    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public void clear() {

    }
}
