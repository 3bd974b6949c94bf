package ai.zenveno.adsdk.benefits.library;

import ai.zenveno.adsdk.mediation.scenes.ads.INativeAdProcessor;

import android.view.View;

/**
 * Hooks of one network: its native processor and whether its ad is on screen.
 */
public interface IOP {
    INativeAdProcessor getProcessor();

    boolean isNativeLayout(View view);

    void logShowing();

    boolean isShowing();

    void clear();
}
