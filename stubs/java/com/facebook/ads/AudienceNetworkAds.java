// Stand-in for Facebook Audience Network (not served here): only the members this project calls.
package com.facebook.ads;

import android.content.Context;

/**
 * Init needs no answer here: the ads work without it.
 */
public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
