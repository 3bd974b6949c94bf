package com.zenveno.monetization;

import ai.zenveno.adsdk.framework.util.ALogUtils;

/**
 * Forwards interstitial callbacks to the task. onAdOpened drives the task's impression, while
 * onAdImpression is only logged.
 */
class InterstitialAdListener extends com.google.android.gms.ads.AdListener {

    final GoogleInterstitialAdTask task;

    InterstitialAdListener(GoogleInterstitialAdTask task) {
        this.task = task;
    }

    /** Called when an ad is clicked. */
    @Override
    public void onAdClicked() {
        task.onClick();
    }

    /** Called when the user is about to return to the application after clicking on an ad. */
    @Override
    public void onAdClosed() {
        task.onClose();
    }

    /**
     * Called when an ad request failed.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        task.onError(GoogleErrorMapper.toErrorMessage(errorCode));
    }

    /**
     * Called when an ad is loaded. (Interstitial ad loaded)
     */
    @Override
    public void onAdLoaded() {
        task.onLoaded();
    }

    /**
     * Called when an ad opens an overlay that covers the screen. (Interstitial ad shown)
     */
    @Override
    public void onAdOpened() {
        task.onImpression();
    }

    /**
     * Called when an impression is recorded for an ad.
     */
    @Override
    public void onAdImpression() {
        ALogUtils.d("google ad( " + task.mTaskData.getSource() + " ) impression.");
    }
}
