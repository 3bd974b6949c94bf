package com.zenveno.monetization;

import ai.zenveno.adsdk.benefits.library.IOP;
import ai.zenveno.adsdk.mediation.scenes.ads.INativeAdProcessor;

import android.view.View;

/**
 * Purchase hooks: there is no native rendering, so no processor and no native layout. Only the
 * showing flag is kept.
 */
public class IapOperation implements IOP {
    private boolean mShowing;

    @Override
    public INativeAdProcessor getProcessor() {
        return null;
    }

    @Override
    public boolean isNativeLayout(View view) {
        return false;
    }

    @Override
    public void logShowing() {
        mShowing = true;
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public void clear() {
        mShowing = false;
    }
}
