package ai.zenveno.adsdk.open;

/**
 * Kept by Zenveno.setFcmListener; nothing calls it.
 */
public interface FcmListener {
}
