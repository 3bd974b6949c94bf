/*
 * Stores the loaded ad on the task before calling onLoaded, so isLoaded and show already see it
 * when the task is notified.
 */
package com.zenveno.monetization;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final GoogleNativeAdTask task;

    NativeAdLoadedListener(GoogleNativeAdTask task) {
        this.task = task;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd result) {
        task.nativeAd = result;
        task.onLoaded();
    }
}
