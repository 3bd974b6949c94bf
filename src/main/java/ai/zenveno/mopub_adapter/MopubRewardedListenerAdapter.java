/*
 * Turns MoPub rewarded-video callbacks into lifecycle calls on one MopubRewardedTask. Each
 * callback maps to a single task call, except playback errors, which produce none. Ad unit ids are
 * ignored here, so the adapter is tied to whichever task it was built with.
 */
package ai.zenveno.mopub_adapter;

import androidx.annotation.NonNull;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

class MopubRewardedListenerAdapter implements MoPubRewardedVideoListener {


    final MopubRewardedTask task;

    MopubRewardedListenerAdapter(final MopubRewardedTask task) {
        this.task = task;
    }

    @Override
    public void onRewardedVideoClicked(@NonNull String adUnitId) {
        task.onClick();
    }

    @Override
    public void onRewardedVideoClosed(@NonNull String adUnitId) {
        task.onClose();
    }

    @Override
    public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds,
                                         @NonNull MoPubReward reward) {
        // Only the event reaches the task; the reward and the set of ad unit ids are dropped.
        task.onReward();
    }

    @Override
    public void onRewardedVideoLoadFailure(@NonNull String adUnitId,
                                           @NonNull MoPubErrorCode errorCode) {
        // The task sees only the error code's toString text.
        task.onError(errorCode.toString());
    }

    @Override
    public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
        task.onLoaded();
    }

    /**
     * Playback errors are ignored.
     */
    @Override
    public void onRewardedVideoPlaybackError(@NonNull String adUnitId,
                                             @NonNull MoPubErrorCode errorCode) {
    }

    @Override
    public void onRewardedVideoStarted(@NonNull String adUnitId) {
        // Playback start is what counts as the impression.
        task.onImpression();
    }

}
