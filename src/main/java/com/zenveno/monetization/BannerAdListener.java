package com.zenveno.monetization;

/**
 * Forwards banner callbacks to the task. Opening an overlay counts as the impression, and load
 * errors pass through GoogleErrorMapper.
 */
class BannerAdListener extends com.google.android.gms.ads.AdListener {

    final GoogleBannerAdTask task;

    BannerAdListener(GoogleBannerAdTask task) {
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
     * Called when an ad is loaded.
     */
    @Override
    public void onAdLoaded() {
        task.onLoaded();
    }

    /**
     * Called when an ad opens an overlay that covers the screen.
     */
    @Override
    public void onAdOpened() {
        task.onImpression();
    }

}
