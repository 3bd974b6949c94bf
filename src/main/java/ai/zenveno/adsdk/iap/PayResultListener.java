/*
 * Wraps a PurchaseRequest's listener, forwarding both outcomes and, on failure, also logging a
 * product_buy_fail analytics event.
 */
package ai.zenveno.adsdk.iap;

import ai.zenveno.adsdk.framework.AnalysisUtil;
import ai.zenveno.adsdk.framework.util.ALogUtils;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;

class PayResultListener implements IPay.IPayListener {

    final PurchaseRequest request;

    PayResultListener(PurchaseRequest request) {
        this.request = request;
    }

    @Override
    public void fail(int code, String msg) {
        if (request.listener != null) {
            request.listener.fail(code, msg);
        }

        ALogUtils.iap_i("pay fail(code : " + code + ", msg : " + msg + ").");
        Bundle bundle = new Bundle();
        // buy_time is the milliseconds since launchPurchase set purchaseStartTime, divided by 100,
        // so 2500 ms gives 25; buy_error is "err_" plus the code, for example "err_1".
        bundle.putInt("buy_time", (int) (System.currentTimeMillis() - BillingManager.purchaseStartTime) / 100);
        bundle.putString("buy_error", "err_" + code);
        AnalysisUtil.getInstance().logEvent("product_buy_fail", bundle);
    }

    @Override
    public void success(Purchase purchase) {
        if (request.listener != null) {
            request.listener.success(purchase);
        }
    }
}
