package ai.zenveno.adsdk.benefits.library;

import ai.zenveno.adsdk.mediation.scenes.ads.INactiveAdProcessor;

import android.view.View;

/**
 * Hooks of one network: its native processor and whether its ad is on screen.
 */
public interface IOP {
    INactiveAdProcessor getProcessor();

    boolean isNativeLayout(View view);

    void logShowing();

    boolean isShowing();

    void clear();
}
