// Stand-in for Play Billing Library 1.x (not served by any registry): only the members this project calls.
// It answers as a user who buys nothing: setup OK, product details from its catalogue file (System
// property "play.catalogue", default stubs/data/play_catalogue.json), the billing flow USER_CANCELED, no
// owned purchase, and consuming an unknown token ITEM_NOT_OWNED. Answers are posted to the main looper.
// BillingResponseCode is the 2.0 name of 1.x's BillingResponse, kept because PayResult uses it.
//
// TEST ONLY: addTestPurchase / clearTestPurchases let code among the tests hand the stand-in an owned
// purchase, and setTestFlowPurchase the purchase the next billing flow answers. No main code may call them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillingClient {
    private static final String DEFAULT_CATALOGUE = "stubs/data/play_catalogue.json";
    /**
     * Owned purchases; only tests add them.
     */
    private static final List<Purchase> sOwned = new CopyOnWriteArrayList<>();
    private static volatile Purchase sFlowPurchase;

    private final PurchasesUpdatedListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mReady;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * TEST ONLY: marks the purchase as owned, so queryPurchases reports it (under the type its
     * product has in the catalogue, else "inapp") and consumeAsync takes its token.
     */
    public static void addTestPurchase(Purchase purchase) {
        sOwned.add(purchase);
    }

    /**
     * TEST ONLY: forgets every purchase that tests handed over.
     */
    public static void clearTestPurchases() {
        sOwned.clear();
    }

    /**
     * TEST ONLY: the next billing flow answers OK with this purchase, which becomes owned.
     */
    public static void setTestFlowPurchase(Purchase purchase) {
        sFlowPurchase = purchase;
    }

    public boolean isReady() {
        return mReady;
    }

    public void startConnection(final BillingClientStateListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mReady = true;
                listener.onBillingSetupFinished(BillingResponseCode.OK);
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        int code = BillingResponseCode.OK;
        try {
            JSONArray catalogue = readCatalogue();
            for (int i = 0; i < catalogue.length(); i++) {
                JSONObject product = catalogue.getJSONObject(i);
                if (product.optString("type").equals(params.getSkuType())
                        && params.getSkusList().contains(product.optString("productId"))) {
                    found.add(new SkuDetails(product.toString()));
                }
            }
        } catch (Exception e) {
            System.out.println("Play stand-in: catalogue not read: " + e);
            code = BillingResponseCode.ERROR;
            found = null;
        }
        final int answerCode = code;
        final List<SkuDetails> answer = found;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(answerCode, answer);
            }
        });
    }

    /**
     * The flow starts (OK) and the user cancels it, unless a test set the purchase it answers.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        final Purchase bought = sFlowPurchase;
        sFlowPurchase = null;
        if (bought != null) {
            sOwned.add(bought);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null && bought != null) {
                    mListener.onPurchasesUpdated(BillingResponseCode.OK, Collections.singletonList(bought));
                } else if (mListener != null) {
                    mListener.onPurchasesUpdated(BillingResponseCode.USER_CANCELED, null);
                }
            }
        });
        return BillingResponseCode.OK;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : sOwned) {
            if (typeOf(purchase.getSku()).equals(skuType)) {
                list.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(BillingResponseCode.OK, list);
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase purchase : sOwned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                sOwned.remove(purchase);
                code = BillingResponseCode.OK;
                break;
            }
        }
        final int answerCode = code;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(answerCode, purchaseToken);
            }
        });
    }

    private static JSONArray readCatalogue() throws Exception {
        File file = new File(System.getProperty("play.catalogue", DEFAULT_CATALOGUE));
        return new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * The product's type in the catalogue; "inapp" when it is not listed.
     */
    private static String typeOf(String sku) {
        try {
            JSONArray catalogue = readCatalogue();
            for (int i = 0; i < catalogue.length(); i++) {
                JSONObject product = catalogue.getJSONObject(i);
                if (product.optString("productId").equals(sku)) {
                    return product.optString("type", SkuType.INAPP);
                }
            }
        } catch (Exception e) {
            System.out.println("Play stand-in: catalogue not read: " + e);
        }
        return SkuType.INAPP;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }
}
