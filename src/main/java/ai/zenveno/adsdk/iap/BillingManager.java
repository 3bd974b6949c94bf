/*
 * Holds the one BillingClient and all shared purchase state as static fields, and implements the
 * product, purchase and consume flows. init builds the client and connects. buy resolves a product
 * from the memory cache or the stored SkuDetails JSON, then launchPurchase may first consume an
 * owned consumable before opening the billing flow. launchPurchase stores the request, activity
 * and start time in static fields that PurchaseUpdateListener, PayResultListener and
 * VerifyCallback read when the result arrives, so one purchase is tracked at a time.
 */
package ai.zenveno.adsdk.iap;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.ServerConstant;
import ai.zenveno.adsdk.framework.http.HttpUtil;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.framework.util.PrefUtils;
import ai.zenveno.adsdk.iap.model.Item;
import ai.zenveno.adsdk.iap.util.IapHelper;
import ai.zenveno.adsdk.iap.util.ProductWrapper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import com.zenveno.monetization.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class BillingManager {

    /**
     * Starts true and is rewritten only by BillingStateListener when setup finishes; isReady, not
     * this flag, gates the calls below.
     */
    static boolean connected = true;
    private static final String PREF_NAME = "moj_pay_sdk_cache";
    /**
     * Replaced on every init call, even when the client already exists.
     */
    static Billing.ConnectListener connectListener;
    private static PurchasesUpdatedListener purchasesListener = new PurchaseUpdateListener();
    private static BillingClientStateListener stateListener = new BillingStateListener();
    static Activity currentActivity;
    static long purchaseStartTime;
    /**
     * Null until init; startConnection dereferences it without a check, so init must come first.
     */
    private static BillingClient billingClient;
    /**
     * The purchase the next onPurchasesUpdated answers for; each launchPurchase overwrites it.
     */
    static PurchaseRequest pendingRequest;
    /**
     * Maps product id to wrapper; filled by SkuDetailsCallback and by getProduct after it parses
     * stored JSON.
     */
    static HashMap<String, ProductWrapper> skuCache = new HashMap<>();

    private BillingManager() {
    }

    public static boolean isReady() {
        return billingClient != null && billingClient.isReady();
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void startConnection() {
        billingClient.startConnection(stateListener);
    }

    /**
     * Answers -1 when the client is not ready.
     */
    static void querySkuDetails(List<ProductWrapper> skuList, String skuType, IPay.IQueryListener listener) {
        if (!isReady()) {
            listener.onFail(-1, PayErrors.getMessage(-1));
        } else {
            // Only ids are sent; SkuDetailsCallback matches the answers back to these same wrapper
            // objects.
            List<String> ids = new ArrayList();
            Iterator<ProductWrapper> it = skuList.iterator();
            while (it.hasNext()) {
                ProductWrapper product = it.next();
                ids.add(product.getProduct_id());
            }
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(ids).setType(skuType).build();
            billingClient.querySkuDetailsAsync(params, new SkuDetailsCallback(skuList, listener));
        }
    }

    public static void init(Application application, Billing.ConnectListener listener) {
        connectListener = listener;
        // A second init keeps the existing client and connection and only swaps the listener set
        // above.
        if (billingClient != null) {
            return;
        }
        billingClient = BillingClient.newBuilder(application).setListener(purchasesListener).build();
        startConnection();
        SubscriptionManager.init(application);
    }


    /**
     * @Description 获取SkuDetails信息
     */
    public static ProductWrapper getProduct(String productId) {
        if (skuCache.containsKey(productId)) {
            return skuCache.get(productId);
        }
        // A miss in memory falls back to the JSON that SkuDetailsCallback stored under the SKU in
        // the same preferences file; the empty default means never fetched, answered as null.
        String detailsStr = PrefUtils.getSP(PREF_NAME, ContextUtils.application).getString(productId, "");
        if (detailsStr.isEmpty()) {
            return null;
        }
        try {
            SkuDetails details = new SkuDetails(detailsStr);
            Item item = new Item(details);
            ProductWrapper wrapper = new ProductWrapper(item, null);
            List list = new ArrayList();
            list.add(wrapper);
            // Attaches any owned purchase of this SKU to the new wrapper; the result is ignored,
            // so a client that is not ready leaves the wrapper without a purchase and it is still
            // cached.
            BillingManager.queryPurchases(list, item.getType());
            BillingManager.skuCache.put(productId, wrapper);
            return wrapper;
        } catch (JSONException e) {
            ALogUtils.w(e);
            return null;
        }
    }

    public static Item getItemDetails(String productId) {
        ProductWrapper wrapper = getProduct(productId);
        if (wrapper == null) {
            return null;
        }
        return wrapper.getSkuDetails();
    }

    public static void fetchProducts(Context context, String skuType, IPay.IQueryListener listener) {
        // Requests the product list of this type from the IAP product endpoint; the response goes
        // to ProductListCallback along with the type and the caller's listener.
        HttpUtil http = new HttpUtil(ServerConstant.getIapProductApi(), HttpUtil.RequestMethod.GET);
        http.setParams(new RequestParamsBuilder(context)
                .setType(skuType)
                .setMinimal(true)
                .build());
        http.setRespCallback(new ProductListCallback(skuType, listener));
        http.execute(true);
    }

    /**
     * Returns null when not ready, when the query throws, or on a code other than OK. With a list, each
     * purchase is attached to the first entry of the same SKU and that list is returned. Without
     * one, new wrappers holding only the Purchase are returned.
     */
    public static List<ProductWrapper> queryPurchases(List<ProductWrapper> skuList, String skuType) {
        if (!isReady()) {
            return null;
        } else {
            Purchase.PurchasesResult result = null;
            try {
                // Throwable is caught so any failure inside the client call becomes null, like the
                // not-ready case.
                result = billingClient.queryPurchases(skuType);
            } catch (Throwable e) {
                ALogUtils.w(e);
                return null;
            }

            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                    result.getPurchasesList() != null) {
                List<ProductWrapper> wrappers = new ArrayList();
                ALogUtils.iap_i("purchases size : " + result.getPurchasesList().size());
                Iterator<Purchase> it = result.getPurchasesList().iterator();
                while (it.hasNext()) {
                    Purchase purchase = it.next();
                    // A wrapper is built for every purchase, but this list is returned only when
                    // the caller passed none.
                    wrappers.add(new ProductWrapper(null, purchase));
                    if (skuList != null) {
                        Iterator<ProductWrapper> iterator = skuList.iterator();
                        while (iterator.hasNext()) {
                            ProductWrapper entry = iterator.next();
                            // Each entry in a caller's list must already carry SkuDetails for this
                            // comparison.
                            if (entry.getSkuDetails().getSku().equals(purchase.getSku())) {
                                entry.setPurchase(purchase);
                                break;
                            }
                        }
                    }
                }
                if (skuList == null) {
                    skuList = wrappers;
                }
                return skuList;
            } else {
                ALogUtils.w("query purchase fail( code : " + result.getResponseCode() + "," + result.getPurchasesList() + ")");
                return null;
            }
        }
    }

    static void launchPurchase(final Activity activity, final ProductWrapper product, final int requestCode, final IPay.IPayListener listener) {
        // Only in-app products take the consume check; subscriptions go straight to the billing
        // flow.
        if (BillingClient.SkuType.INAPP.equals(product.getSkuDetails().getType())) {
            List<ProductWrapper> list = new ArrayList();
            list.add(product);
            list = queryPurchases(list, product.getSkuDetails().getType());
            // A null answer (not ready or query failed) stops the purchase with -12 after hiding
            // the loading indicator.
            if (list == null) {
                IapHelper.hideLoading();
                listener.fail(-12, PayErrors.getMessage(-12));
                return;
            }

            Iterator<ProductWrapper> it = list.iterator();
            while (it.hasNext()) {
                ProductWrapper entry = it.next();
                // The list holds only this product, so this asks whether the product is consumable
                // and queryPurchases attached an owned purchase. If so, that purchase is consumed
                // first and ConsumeThenBuyListener re-enters this method. Permanent products skip
                // consumption and go to the billing flow even when owned.
                if (!entry.isPermanent() && product.getPurchase() != null) {
                    consume(product.getPurchase(), new ConsumeThenBuyListener(product, activity, requestCode,
                            listener));
                    return;
                }
            }
        }
        IapHelper.hideLoading();
        // These three statics must be set before the flow opens, since PurchaseUpdateListener
        // reads them when the billing client reports the result; the start time feeds the buy_time
        // analytics value.
        BillingManager.purchaseStartTime = System.currentTimeMillis();
        BillingManager.currentActivity = activity;
        BillingManager.pendingRequest = new PurchaseRequest(product.getSkuDetails(), listener, requestCode);
        ALogUtils.iap_i(product.getSkuDetails().toString());
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(product.getSkuDetails().getSkuDetails())
                .build();
        BillingManager.billingClient.launchBillingFlow(activity, flowParams);
    }

    public static void buy(final Activity activity, String productId, final int requestCode, final IPay.IPayListener listener) {
        // Loading is shown first and hidden on each early failure here; on the launch path
        // launchPurchase or ConsumeThenBuyListener hides it.
        IapHelper.showLoading(activity);
        if (!isReady()) {
            IapHelper.hideLoading();
            listener.fail(-1, PayErrors.getMessage(-1));
        } else {
            final ProductWrapper product = BillingManager.getProduct(productId);
            if (product == null) {
                IapHelper.hideLoading();
                listener.fail(-12, PayErrors.getMessage(-12));
            } else {
                BillingManager.launchPurchase(activity, product, requestCode, listener);
            }
        }
    }

    public static void consume(Purchase purchase, IPay.InConsumeListener listener) {
        if (!isReady()) {
            // -1 when the client is not ready, answered synchronously on the caller's thread.
            listener.onConsumeFail(-1, PayErrors.getMessage(-1));
        } else {
            // Consumption is keyed by the purchase token; ConsumeCallback maps the response code
            // to the listener.
            billingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeCallback(listener));
        }
    }


}
