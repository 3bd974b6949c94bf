/*
 * Fans out MoPub rewarded-video callbacks to per-placement listeners keyed by ad unit id. Most
 * callbacks look up the listener for the id they carry. Completion carries a set of ids instead,
 * so it goes to the placement whose video most recently started. Callbacks for ids with no
 * registered listener are dropped silently.
 */
package ai.zenveno.mopub_adapter;

import androidx.annotation.NonNull;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.HashMap;
import java.util.Set;

public class RewardedVideoListenerRouter implements MoPubRewardedVideoListener {
    /**
     * One listener per placement; adding the same placement again replaces the earlier listener.
     */
    private HashMap<String, MoPubRewardedVideoListener> listeners = new HashMap<>();

    /**
     * Written only by onRewardedVideoStarted and read only by onRewardedVideoCompleted; it stays
     * null until a video starts.
     */
    private String currentPlacement;

    public void addListener(String placement, MoPubRewardedVideoListener listener) {
        listeners.put(placement, listener);
    }

    @Override
    public void onRewardedVideoClicked(@NonNull String adUnitId) {
        MoPubRewardedVideoListener listener = listeners.get(adUnitId);
        if (listener != null) {
            listener.onRewardedVideoClicked(adUnitId);
        }
    }

    @Override
    public void onRewardedVideoClosed(@NonNull String adUnitId) {
        MoPubRewardedVideoListener listener = listeners.get(adUnitId);
        if (listener != null) {
            listener.onRewardedVideoClosed(adUnitId);
        }
    }

    @Override
    public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds,
                                         @NonNull MoPubReward reward) {
        // The adUnitIds set is never consulted: if A starts and then B starts, a completion
        // reaches B's listener whatever ids the set holds. Before any start, lookup uses a null
        // key and finds nothing unless a listener was added under null.
        MoPubRewardedVideoListener listener = listeners.get(currentPlacement);
        if (listener != null) {
            listener.onRewardedVideoCompleted(adUnitIds, reward);
        }
    }

    @Override
    public void onRewardedVideoLoadFailure(@NonNull String adUnitId,
                                           @NonNull MoPubErrorCode errorCode) {
        MoPubRewardedVideoListener listener = listeners.get(adUnitId);
        if (listener != null) {
            listener.onRewardedVideoLoadFailure(adUnitId, errorCode);
        }
    }

    @Override
    public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
        MoPubRewardedVideoListener listener = listeners.get(adUnitId);
        if (listener != null) {
            listener.onRewardedVideoLoadSuccess(adUnitId);
        }
    }

    @Override
    public void onRewardedVideoPlaybackError(@NonNull String adUnitId,
                                             @NonNull MoPubErrorCode errorCode) {
        MoPubRewardedVideoListener listener = listeners.get(adUnitId);
        if (listener != null) {
            listener.onRewardedVideoPlaybackError(adUnitId, errorCode);
        }
    }

    @Override
    public void onRewardedVideoStarted(@NonNull String adUnitId) {
        // Recorded before forwarding so a later completion can be matched to this placement.
        currentPlacement = adUnitId;
        MoPubRewardedVideoListener listener = listeners.get(adUnitId);
        if (listener != null) {
            listener.onRewardedVideoStarted(adUnitId);
        }
    }
}
