// Stand-in for Unity Ads SDK 3 (not served by any registry): only the members this project calls.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

/**
 * initialize with a game id completes on the main looper (without one the SDK never starts); from
 * then on every non-empty placement is ready. A show of a ready placement plays start, then finish
 * COMPLETED, to the listener given to initialize.
 */
public final class UnityAds {

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum PlacementState {
        READY,
        NOT_AVAILABLE,
        DISABLED,
        WAITING,
        NO_FILL
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        SHOW_ERROR
    }

    private static IUnityAdsExtendedListener sListener;
    private static boolean sInitialized;

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsExtendedListener listener,
                                  boolean testMode) {
        sListener = listener;
        if (!TextUtils.isEmpty(gameId)) {
            post(() -> sInitialized = true);
        }
    }

    public static boolean isReady(String placementId) {
        return sInitialized && !TextUtils.isEmpty(placementId);
    }

    public static void show(Activity activity, final String placementId) {
        final boolean ready = isReady(placementId);
        post(() -> {
            if (sListener == null) {
                return;
            }
            if (!ready) {
                sListener.onUnityAdsError(sInitialized ? UnityAdsError.SHOW_ERROR : UnityAdsError.NOT_INITIALIZED,
                        "Placement " + placementId + " is not ready");
                return;
            }
            sListener.onUnityAdsStart(placementId);
            sListener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
