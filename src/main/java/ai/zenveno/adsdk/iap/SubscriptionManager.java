package ai.zenveno.adsdk.iap;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.framework.util.PrefUtils;

import android.app.Application;
import android.content.Intent;

/**
 * Active subscriptions, kept as "gp_subs_<sku>" flags in the subscription preferences that
 * SubscriptionUpdater rebuilds.
 */
public class SubscriptionManager {
    private static final String KEY_PREFIX = "gp_subs_";

    /**
     * True while a SubscriptionUpdater waits for its query; the updater clears it.
     */
    static volatile boolean updating;

    private SubscriptionManager() {
    }

    /**
     * Starts the service that refreshes the subscriptions every day.
     */
    public static void init(Application app) {
        try {
            app.startService(new Intent(app, UpdateSubAlarmService.class));
        } catch (Throwable throwable) {
            // Refused while the app is in the background; the flags then keep their last values.
            ALogUtils.w(throwable);
        }
    }

    public static boolean isSubscription(String productId) {
        return PrefUtils.getSubsSP(ContextUtils.application).getBoolean(KEY_PREFIX + productId, false);
    }

    public static void addSubscription(String sku) {
        PrefUtils.setSubsSp(ContextUtils.application, KEY_PREFIX + sku, true);
    }

    /**
     * Runs one SubscriptionUpdater on a worker thread; a call while one is running is skipped.
     */
    public static synchronized void update() {
        if (updating) {
            ALogUtils.i("subscription update is running.");
            return;
        }
        updating = true;
        new Thread(new SubscriptionUpdater(), "subscription-updater").start();
    }
}
