package ai.zenveno.mopub_adapter;

import ai.zenveno.adsdk.benefits.library.IOP;
import ai.zenveno.adsdk.mediation.scenes.ads.INativeAdProcessor;

import android.view.View;

/**
 * MoPub hooks for the shared native pipeline, and a flag for a MoPub ad being on screen.
 */
public class MopubIOP implements IOP {

    private boolean mShowing;

    @Override
    public INativeAdProcessor getProcessor() {
        return new MopubNativeAdProcessor();
    }

    /**
     * MoPub adds no wrapper view around the host content.
     */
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
