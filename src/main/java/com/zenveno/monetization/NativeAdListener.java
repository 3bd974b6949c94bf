/*
 * Forwards native-ad clicks and load failures to the task, with failure codes turned into messages
 * by GoogleErrorMapper; the loaded ad itself arrives through NativeAdLoadedListener.
 */
package com.zenveno.monetization;

class NativeAdListener extends com.google.android.gms.ads.AdListener {

    final GoogleNativeAdTask task;

    NativeAdListener(GoogleNativeAdTask task) {
        this.task = task;
    }

    @Override
    public void onAdClicked() {
        task.onClick();
    }


    /**
     * Called when an ad request failed.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        task.onError(GoogleErrorMapper.toErrorMessage(errorCode));
    }
}
