/*
 * Static entry point for in-app billing that forwards most calls to BillingManager and
 * SubscriptionManager and adds two composite operations. fetchAllItemList runs the in-app and
 * subscription product fetches side by side and merges their results. consumeAll consumes every
 * owned in-app purchase and reports to its caller once all have answered. Builder.init must run
 * before the other calls, since BillingManager needs its client, and it does nothing outside the
 * main process.
 */
package ai.zenveno.adsdk.iap;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.framework.util.SdkUtils;
import ai.zenveno.adsdk.iap.model.Item;
import ai.zenveno.adsdk.iap.util.ImpressionLogger;
import ai.zenveno.adsdk.iap.util.ProductWrapper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class Billing {
    /**
     * Number of consumes started by consumeAll that have not answered yet; a non-zero value means
     * a batch is in progress.
     */
    static volatile AtomicInteger counter = new AtomicInteger(0);
    public static String ACTION_UPDATE = "com.moj.billing.update";

    public static boolean isReady() {
        return BillingManager.isReady();
    }

    public static void reconnect() {
        BillingManager.startConnection();
    }

    public static void fetchAllItemList(final Context context, final IPay.IQueryListener listener) {
        // Shared by both fetches below; suc and fail count their answers, and the caller hears
        // only after both have answered.
        IPay.IQueryListener callback = new IPay.IQueryListener() {
            int suc, fail;
            List data = new ArrayList();

            @Override
            public void onSuccess(List list) {
                suc++;
                data.addAll(list);
                realCallback();
            }

            @Override
            public void onFail(int code, String msg) {
                fail++;
                realCallback();
            }

            // Both fetches must succeed for onSuccess with the merged list, and any failure gives
            // -11 once the second answer arrives. Example: in-app succeeds (suc 1) and subs fails
            // (fail 1), so the sum is 2 and onFail(-11) fires; with only one answer so far nothing
            // is reported.
            void realCallback() {
                if (suc == 2) {
                    listener.onSuccess(data);
                } else if (suc + fail == 2) {
                    listener.onFail(-11, PayErrors.getMessage(-11));
                }
            }
        };

        BillingManager.fetchProducts(context, "inapp", callback);
        BillingManager.fetchProducts(context, "subs", callback);
    }

    public static void fetchItemList(Context context, String type, IPay.IQueryListener listener) {
        BillingManager.fetchProducts(context, type, listener);
    }

    public static Item getItem(String id) {
        return BillingManager.getItemDetails(id);
    }

    public static boolean isPurchase(String productId) {
        // Passing no list makes queryPurchases return one wrapper per owned in-app purchase; null
        // means the client is not ready or the query failed, which is answered as not purchased.
        List<ProductWrapper> list = BillingManager.queryPurchases(null, BillingClient.SkuType.INAPP);
        if (list == null) {
            return false;
        }
        for (ProductWrapper wrapper : list) {
            if (wrapper.getPurchase().getSku().equals(productId)) {
                return true;
            }
        }
        return false;
    }

    public static void buy(Activity activity, String sku, IPay.IPayListener listener) {
        BillingManager.buy(activity, sku, 0, listener);
    }

    public static boolean isSubscription(String productId) {
        return SubscriptionManager.isSubscription(productId);
    }

    public static void logClickBuy() {
        ImpressionLogger.getInstance().logClickBuy();
    }

    public static void logShow() {
        ImpressionLogger.getInstance().logImpression();
    }

    public static void updateSubscription() {
        SubscriptionManager.update();
    }

    /**
     * @Description 根据商品id单个消耗
     */
    public static void consume(String id, IPay.InConsumeListener listener) {
        // -12 when purchases cannot be read and -13 when none has this SKU; only the first
        // matching purchase is consumed.
        List<ProductWrapper> list = BillingManager.queryPurchases(null, BillingClient.SkuType.INAPP);
        if (list == null) {
            listener.onConsumeFail(-12, PayErrors.getMessage(-12));
            return;
        }
        for (ProductWrapper wrapper : list) {
            if (wrapper.getPurchase().getSku().equals(id)) {
                BillingManager.consume(wrapper.getPurchase(), listener);
                return;
            }
        }
        listener.onConsumeFail(-13, PayErrors.getMessage(-13));
    }

    /**
     * @Description 消耗所有已购买的非订阅商品
     */
    public static void consumeAll(final IPay.InConsumeListener listener) {
        // A batch is still running, so a second one is refused with ERROR.
        if (counter.get() != 0) {
            listener.onConsumeFail(BillingClient.BillingResponseCode.ERROR,
                    PayErrors.getMessage(BillingClient.BillingResponseCode.ERROR));
            return;
        }
        // Null (not ready or query failed) and an empty list both answer -12.
        List<ProductWrapper> list = BillingManager.queryPurchases(null, BillingClient.SkuType.INAPP);
        if (list == null || list.isEmpty()) {
            listener.onConsumeFail(-12, PayErrors.getMessage(-12));
            return;
        }
        for (final ProductWrapper wrapper : list) {
            // Incremented before each consume is issued; each callback below decrements it, and
            // the outer listener is called when it returns to zero.
            counter.incrementAndGet();
            BillingManager.consume(wrapper.getPurchase(), new IPay.InConsumeListener() {
                @Override
                public void onConsumeFail(int code, String msg) {
                    if (counter.decrementAndGet() == 0) {
                        listener.onConsumeSuccess();
                    }
                    ALogUtils.d("Consume " + wrapper.getPurchase().getSku() + " fail. msg : " + msg);
                }

                @Override
                public void onConsumeSuccess() {
                    if (counter.decrementAndGet() == 0) {
                        listener.onConsumeSuccess();
                    }
                    ALogUtils.d("Consume " + wrapper.getPurchase().getSku() + " success.");
                }
            });
        }
    }

    public static class Builder {
        ConnectListener mConnectListener;

        public Builder setConnectListener(ConnectListener listener) {
            mConnectListener = listener;
            return this;
        }

        /**
         * Reads the application from ContextUtils, so that must be set before this runs; in a
         * secondary process it only logs a warning and returns, leaving billing uninitialized
         * there.
         */
        public void init() {
            Application app = ContextUtils.application;
            if (!SdkUtils.isMainProcesss(app)) {
                ALogUtils.w("Current " + app + " is not a main process, so do not init paysdk.");
                return;
            }
            BillingManager.init(ContextUtils.application, mConnectListener);
        }
    }

    /**
     * Receives BillingStateListener's reports: success, or failure with the setup response code,
     * and service disconnects.
     */
    public interface ConnectListener {
        void onConnectSuccess();

        void onConnectFail(int code);

        void onDisconnect();
    }
}
