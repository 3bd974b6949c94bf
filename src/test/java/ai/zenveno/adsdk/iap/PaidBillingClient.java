/*
 * A BillingClient subclass that answers from a map of owned purchases and can make the next
 * billing flow succeed. install builds it with the listener BillingManager already holds and
 * stores it in BillingManager's static client field, so it must run after the app's start has set
 * both. Flows and consumes it handles answer by posting to the main looper; those it does not
 * handle go to the superclass.
 */
package ai.zenveno.adsdk.iap;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tests only: a Play client that owns the purchases a test hands it and can answer one billing flow
 * paid. install() puts it in place of the unpaid stand-in that the app's start built.
 */
class PaidBillingClient extends BillingClient {
    /**
     * Maps each owned purchase to its SKU type, e.g. inapp or subs; the concurrent map tolerates
     * removal during the keySet loop in consumeAsync.
     */
    private final Map<Purchase, String> mOwned = new ConcurrentHashMap<>();
    /**
     * Kept so paid flows report to BillingManager's own listener.
     */
    private final PurchasesUpdatedListener mListener;
    /**
     * Set by payNext and taken once by launchBillingFlow; null sends the next flow to the
     * superclass.
     */
    private volatile Purchase mNextFlow;

    private PaidBillingClient(PurchasesUpdatedListener listener) {
        super(listener);
        mListener = listener;
    }

    static PaidBillingClient install() {
        PaidBillingClient client = new PaidBillingClient(
                ReflectionHelpers.<PurchasesUpdatedListener>getStaticField(BillingManager.class, "purchasesListener"));
        // From here on BillingManager's later calls reach this client.
        ReflectionHelpers.setStaticField(BillingManager.class, "billingClient", client);
        return client;
    }

    /**
     * Builds a Purchase from JSON with only productId and purchaseToken; the tests pass an empty
     * signature to fail verification.
     */
    static Purchase purchase(String sku, String token, String signature) throws Exception {
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\"}", signature);
    }

    void own(String skuType, Purchase purchase) {
        mOwned.put(purchase, skuType);
    }

    /** The next billing flow answers OK with this purchase, which becomes owned. */
    void payNext(String skuType, Purchase purchase) {
        own(skuType, purchase);
        mNextFlow = purchase;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Read and cleared first, so each payNext pays exactly one flow.
        final Purchase bought = mNextFlow;
        mNextFlow = null;
        if (bought == null) {
            return super.launchBillingFlow(activity, params);
        }
        // Returns 0 at once and later delivers response code 0 with the one purchase on the main
        // looper.
        new Handler(Looper.getMainLooper()).post(() -> mListener.onPurchasesUpdated(0, Collections.singletonList(bought)));
        return 0;
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // Lists only purchases owned under the asked type, e.g. two own("inapp", …) calls make
        // queryPurchases("inapp") return both, with code 0.
        List<Purchase> list = new ArrayList<>();
        for (Map.Entry<Purchase, String> owned : mOwned.entrySet()) {
            if (owned.getValue().equals(skuType)) {
                list.add(owned.getKey());
            }
        }
        return new Purchase.PurchasesResult(0, list);
    }

    @Override
    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        // Finds the purchase by token, removes it so later queries leave it out, and posts the OK
        // answer; unknown tokens fall through to the superclass.
        for (Purchase purchase : mOwned.keySet()) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                mOwned.remove(purchase);
                new Handler(Looper.getMainLooper()).post(() -> listener.onConsumeResponse(0, purchaseToken));
                return;
            }
        }
        super.consumeAsync(purchaseToken, listener);
    }
}
