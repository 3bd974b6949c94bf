package ai.zenveno.adsdk.mediation.scenes.ads;

import ai.zenveno.adsdk.open.INativeAd;
import ai.zenveno.adsdk.open.INativeAdLayout;

/**
 * Binds one network's native ad into the host layout.
 */
public interface INativeAdProcessor {
    void process(INativeAd nativeAd, INativeAdLayout layout);
}
