// Stand-in for MoPub SDK 5 (not served by any registry): only the members this project calls.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * One global listener, read when each answer is delivered on the main looper. A load succeeds for a
 * non-empty ad unit id (NO_FILL for an empty one); a show plays started, completed, closed and uses
 * up the loaded video.
 */
public class MoPubRewardedVideos {

    private static MoPubRewardedVideoListener sListener;
    private static final Set<String> sLoaded = new HashSet<>();

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        sListener = listener;
    }

    public static void loadRewardedVideo(final String adUnitId) {
        post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (sListener != null) {
                    sListener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
                }
                return;
            }
            sLoaded.add(adUnitId);
            if (sListener != null) {
                sListener.onRewardedVideoLoadSuccess(adUnitId);
            }
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return sLoaded.contains(adUnitId);
    }

    public static void showRewardedVideo(final String adUnitId) {
        final boolean available = sLoaded.remove(adUnitId);
        post(() -> {
            if (sListener == null) {
                return;
            }
            if (!available) {
                sListener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
                return;
            }
            sListener.onRewardedVideoStarted(adUnitId);
            sListener.onRewardedVideoCompleted(Collections.singleton(adUnitId), MoPubReward.success("coins", 1));
            sListener.onRewardedVideoClosed(adUnitId);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
