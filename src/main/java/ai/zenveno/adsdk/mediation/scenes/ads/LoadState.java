/*
 * Load stage of an ad task, set by BaseAdTask's load and callbacks.
 */
package ai.zenveno.adsdk.mediation.scenes.ads;

public enum LoadState {
    IDLE,
    LOADING,
    LOADED,
    FAILED
}
