// Stand-in for Play Billing Library 1.x (not served by any registry): only the members this project calls.
// It answers as a user who buys nothing: setup OK, product details from its catalogue file (System
// property "play.catalogue", default stubs/data/play_catalogue.json), the billing flow USER_CANCELED, no
// owned purchase, and consuming an unknown token ITEM_NOT_OWNED. Answers are posted to the main looper.
// BillingResponseCode is the 2.0 name of 1.x's BillingResponse, kept because PayResult uses it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillingClient {
    private static final String DEFAULT_CATALOGUE = "stubs/data/play_catalogue.json";
    private final PurchasesUpdatedListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mReady;

    protected BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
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
     * The flow starts (OK) and the user cancels it.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPurchasesUpdated(BillingResponseCode.USER_CANCELED, null);
                }
            }
        });
        return BillingResponseCode.OK;
    }

    /**
     * Nothing is owned.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponseCode.OK, new ArrayList<Purchase>());
    }

    /**
     * No token is held, so every consume answers ITEM_NOT_OWNED.
     */
    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(BillingResponseCode.ITEM_NOT_OWNED, purchaseToken);
            }
        });
    }

    private static JSONArray readCatalogue() throws Exception {
        File file = new File(System.getProperty("play.catalogue", DEFAULT_CATALOGUE));
        return new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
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
