// Stand-in for Vungle SDK 6 (not served by any registry): only the members this project calls.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * init succeeds on the main looper, unless tests ask for failing inits. A load succeeds for a
 * non-empty placement (error "No fill" for an empty one); a play of a loaded placement gives start,
 * then end as completed and not clicked, and uses the ad up. Every answer is posted to the main looper.
 */
public class Vungle {

    /** TEST ONLY: the number of coming init calls that fail, as without a network. */
    public static int sFailingInits;
    private static boolean sInitialized;
    private static final Set<String> sLoaded = new HashSet<>();

    public static void init(String appId, Context context, final InitCallback callback) {
        post(() -> {
            if (sFailingInits > 0) {
                sFailingInits--;
                callback.onError(new Throwable("No network"));
                return;
            }
            sInitialized = true;
            callback.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static void loadAd(final String id, final LoadAdCallback callback) {
        post(() -> {
            if (!sInitialized) {
                callback.onError(id, new Throwable("Vungle is not initialized"));
            } else if (TextUtils.isEmpty(id)) {
                callback.onError(id, new Throwable("No fill"));
            } else {
                sLoaded.add(id);
                callback.onAdLoad(id);
            }
        });
    }

    public static boolean canPlayAd(String id) {
        return sLoaded.contains(id);
    }

    public static void playAd(final String id, AdConfig settings, final PlayAdCallback callback) {
        final boolean playable = sLoaded.remove(id);
        post(() -> {
            if (callback == null) {
                return;
            }
            if (!playable) {
                callback.onError(id, new Throwable("No ad to play for " + id));
                return;
            }
            callback.onAdStart(id);
            callback.onAdEnd(id, true, false);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
