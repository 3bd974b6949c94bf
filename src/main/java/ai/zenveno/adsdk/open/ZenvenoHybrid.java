package ai.zenveno.adsdk.open;

import ai.zenveno.adsdk.mediation.handlers.HandlerFactory;
import ai.zenveno.adsdk.mediation.models.BaseZenvenoModel;

/**
 * One scene of any ad kind: show() answers a BannerLayout, an INativeAd or true, as the scene's
 * ad is.
 */
public class ZenvenoHybrid extends BaseZenvenoModel {
    @Override
    public int getType() {
        return HandlerFactory.TYPE_HYBRID;
    }
}
