package ai.zenveno.adsdk.benefits.library;

import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.mediation.models.ZenvenoSceneConfig;

/**
 * The one way full-screen Google ads are shown.
 */
public class AdHook {
    /**
     * Shows the ad; the scene config (may be null) is only logged.
     */
    public static void showAd(IAd ad, ZenvenoSceneConfig config) {
        ALogUtils.i("AdHook", "show " + ad.getClass().getSimpleName() + (config == null ? " without" : " with") + " scene config");
        ad.show();
    }
}
