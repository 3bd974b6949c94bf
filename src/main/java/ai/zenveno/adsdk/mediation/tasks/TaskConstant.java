package ai.zenveno.adsdk.mediation.tasks;

/**
 * Kind of task an entry asks for. AD_REWRADVIDEO keeps the spelling every factory uses.
 */
public enum TaskConstant {
    AD_BANNER,
    AD_INTERSTITIAL,
    AD_REWRADVIDEO,
    AD_NATIVE,
    PAY_MARKET,
    ERROR
}
