package com.zenveno.monetization;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Maps rewarded video callbacks to task events. Leaving the application counts as a click because
 * this interface has no click callback, and video start and completion are ignored.
 */
class RewardedAdListener implements RewardedVideoAdListener {

    final GoogleRewardedAdTask task;

    RewardedAdListener(GoogleRewardedAdTask task) {
        this.task = task;
    }

    /** Called when a reward-based video ad has been successfully loaded */
    @Override
    public void onRewardedVideoAdLoaded() {
        task.onLoaded();
    }

    /** Called when a reward-based video ad has been opened and recorded as an impression.*/
    @Override
    public void onRewardedVideoAdOpened() {
        // Opening the ad counts as its impression.
        task.onImpression();
    }

    /** Called when the reward-based video ad has started playing. */
    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * Called when the reward-based video ad has completed playing.
     */
    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Called when the user should be rewarded for watching a video.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward fires on onRewarded, not on completion, and the item's type and amount are
        // dropped.
        task.onReward();
    }

    /**
     * Called when the reward-based video ad was opened and caused the user to leave the application.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {
        task.onClick();
    }

    /** Called when the reward-based video ad is closed.*/
    @Override
    public void onRewardedVideoAdClosed() {
        task.onClose();
    }

    /** Called when a reward-based video ad failed to load. */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        task.onError(GoogleErrorMapper.toErrorMessage(errorCode));
    }
}
