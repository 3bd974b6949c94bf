/*
 * Finishes a purchase after the server verification request posted by PurchaseUpdateListener. It
 * hides the loading indicator, clears BillingManager.currentActivity, and reports success only
 * when the response JSON has result 1.
 */
package ai.zenveno.adsdk.iap;

import ai.zenveno.adsdk.framework.http.HttpUtil;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.iap.model.Item;
import ai.zenveno.adsdk.iap.util.IapHelper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCallback implements HttpUtil.RespCallback {

    final PurchaseUpdateListener owner;
    final PurchaseRequest request;
    final Purchase purchase;


    VerifyCallback(PurchaseUpdateListener owner, PurchaseRequest request, Purchase purchase) {
        this.owner = owner;
        this.request = request;
        this.purchase = purchase;
    }

    @Override
    public void onError(int code, Throwable error) {
        IapHelper.hideLoading();
        BillingManager.currentActivity = null;
        // Network or HTTP errors are reported as -10, the same code as a failed verification.
        request.getPayListener().fail(-10, PayErrors.getMessage(-10));
    }

    @Override
    public void onSuccess(int code, String json) {
        IapHelper.hideLoading();
        BillingManager.currentActivity = null;
        try {
            // A missing result field reads as 0 and malformed JSON lands in the catch; both fall
            // through to -10 below.
            int result = new JSONObject(json).optInt("result", 0);
            if (result == 1) {//验证成功
                Item item = request.getItem();
                ALogUtils.iap_i("pay success(type : " + item.getType() + ", sku : " + item.getSku() + ")");
                // Subscriptions are also recorded in SubscriptionManager before the caller hears
                // of success.
                if (BillingClient.SkuType.SUBS.equals(item.getType())) {
                    SubscriptionManager.addSubscription(item.getSku());
                }
                request.getPayListener().success(purchase);
                return;
            }
        } catch (JSONException e) {
            ALogUtils.w(e);
        }
        request.getPayListener().fail(-10, PayErrors.getMessage(-10));
    }
}
