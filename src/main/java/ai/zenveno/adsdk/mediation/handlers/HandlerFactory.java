package ai.zenveno.adsdk.mediation.handlers;

/**
 * Makes the handler for a model type. Only the hybrid type exists.
 */
public class HandlerFactory {
    public static final int TYPE_HYBRID = 1;

    /**
     * Returns null for an unknown type.
     */
    public static IHandler createHandler(int type, String sceneId) {
        if (type == TYPE_HYBRID) {
            return new HybridHandler(sceneId);
        }
        return null;
    }
}
