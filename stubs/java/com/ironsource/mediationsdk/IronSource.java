// Stand-in for the IronSource mediation SDK (not served by any registry): only the members this project calls,
// plus the two show calls of its API that play the listeners, for tests.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Keeps the two listeners and answers them on the main looper. After init a rewarded video is
 * available; showRewardedVideo plays opened, started, ended, rewarded, closed, and
 * showInterstitial plays opened, show succeeded, closed (show failed before init).
 */
public abstract class IronSource {

    private static RewardedVideoListener sRewardedVideoListener;
    private static InterstitialListener sInterstitialListener;
    private static boolean sInitialized;

    /**
     * No advertising id on this device.
     */
    public static String getAdvertiserId(Context context) {
        return "";
    }

    public static void setDebug(boolean debug) {
    }

    public static void setUserId(String userId) {
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sRewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        sInterstitialListener = listener;
    }

    public static void init(Activity activity, String appKey) {
        post(() -> {
            sInitialized = true;
            if (sRewardedVideoListener != null) {
                sRewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
            }
        });
    }

    public static void onResume(Activity activity) {
    }

    public static void showRewardedVideo() {
        post(() -> {
            if (sRewardedVideoListener == null) {
                return;
            }
            if (!sInitialized) {
                sRewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show"));
                return;
            }
            Placement placement = new Placement(0, "DefaultRewardedVideo", "Virtual Item", 1);
            sRewardedVideoListener.onRewardedVideoAdOpened();
            sRewardedVideoListener.onRewardedVideoAdStarted();
            sRewardedVideoListener.onRewardedVideoAdEnded();
            sRewardedVideoListener.onRewardedVideoAdRewarded(placement);
            sRewardedVideoListener.onRewardedVideoAdClosed();
        });
    }

    public static void showInterstitial() {
        post(() -> {
            if (sInterstitialListener == null) {
                return;
            }
            if (!sInitialized) {
                sInterstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show"));
                return;
            }
            sInterstitialListener.onInterstitialAdOpened();
            sInterstitialListener.onInterstitialAdShowSucceeded();
            sInterstitialListener.onInterstitialAdClosed();
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
