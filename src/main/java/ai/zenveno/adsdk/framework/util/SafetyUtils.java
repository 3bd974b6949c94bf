package ai.zenveno.adsdk.framework.util;

import ai.zenveno.adsdk.framework.ContextUtils;

import android.text.TextUtils;

/**
 * Which users the scene config may keep from ads.
 */
public class SafetyUtils {
    /**
     * Organic: no campaign stored by attribution or policy, or the campaign "organic".
     */
    public static boolean isOrganic() {
        String campaign = PrefUtils.getCommonSP(ContextUtils.application).getString("moj_campaign", "");
        return TextUtils.isEmpty(campaign) || "organic".equalsIgnoreCase(campaign);
    }

    /**
     * 0 when the user may get ads; 1 when a VPN is used.
     */
    public static int isGetAd() {
        return SdkUtils.isVpnUsed() ? 1 : 0;
    }
}
