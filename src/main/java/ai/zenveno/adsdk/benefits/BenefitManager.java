package ai.zenveno.adsdk.benefits;

import ai.zenveno.adsdk.mediation.MediationManager;
import ai.zenveno.adsdk.mediation.models.ZenvenoScene;
import ai.zenveno.adsdk.mediation.models.ZenvenoSceneConfig;

public class BenefitManager {
    /**
     * The scene's config from the policy; null for an unknown or closed scene.
     */
    public static ZenvenoSceneConfig getSceneConfig(String sceneId) {
        ZenvenoScene scene = MediationManager.getInstance().getScene(sceneId);
        return scene == null ? null : scene.getZenvenoSceneConfig();
    }
}
