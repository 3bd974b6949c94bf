/*
 * Brings the locally stored subscription flags in line with the billing client's current
 * subscription purchases, then tells listeners. run() blocks its thread while it polls
 * BillingManager once a second until it reports ready. It then queries SUBS purchases, clears
 * SubscriptionManager.updating, clears preferences through PrefUtils, writes a "gp_subs_<sku>"
 * true flag for each purchase found, and broadcasts Billing.ACTION_UPDATE. The empty path and the
 * normal path both broadcast, so receivers hear once the pass ends, whatever it found.
 */
package ai.zenveno.adsdk.iap;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.framework.util.PrefUtils;
import ai.zenveno.adsdk.iap.util.ProductWrapper;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

final class SubscriptionUpdater implements Runnable {
    @Override
    public void run() {

        boolean isReady = BillingManager.isReady();
        while (!isReady) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt prints its trace and the loop goes on waiting for readiness.
                e.printStackTrace();
            }
            isReady = BillingManager.isReady();
        }

        ALogUtils.i("start update subscription status.");

        List<ProductWrapper> subs = BillingManager.queryPurchases(null, BillingClient.SkuType.SUBS);

        // The flag is lowered as soon as the query returns, before any stored state changes, on
        // both paths below.
        SubscriptionManager.updating = false;

        // Stored values are cleared before any flag is written, so a SKU missing from this query
        // gets no flag from this pass.
        PrefUtils.clear(ContextUtils.application);

        if (subs == null) {
            ALogUtils.i("no subscription found.");
            ContextUtils.application.sendBroadcast(new Intent(Billing.ACTION_UPDATE));
            return;
        }

        for (ProductWrapper sub : subs) {
            Purchase purchase = sub.getPurchase();
            // Wrappers without a Purchase are skipped and get no flag.
            if (purchase != null) {
                ALogUtils.i("subscription : " + purchase.getSku() + " is active.");
                PrefUtils.setSubsSp(ContextUtils.application, "gp_subs_" + purchase.getSku(), true);
            }
        }


        ContextUtils.application.sendBroadcast(new Intent(Billing.ACTION_UPDATE));
    }
}
