// Stand-in for Google Mobile Ads (not served by any registry): only the members this project calls.
package com.google.android.gms.ads.reward;

/**
 * The reward passed to onRewarded; the project reads none of its members.
 */
public interface RewardItem {
}
