/*
 * Receives billing flow results for the whole client and settles the request stored in
 * BillingManager.pendingRequest. A successful purchase of the requested SKU is logged, then posted
 * with its signature and original JSON to the IAP verify endpoint, and VerifyCallback reports the
 * final outcome. Failures are reported straight to the request's listener. Results that arrive
 * with no pending request, or with one that has no listener, are ignored.
 */
package ai.zenveno.adsdk.iap;

import ai.zenveno.adsdk.framework.AnalysisUtil;
import ai.zenveno.adsdk.framework.ServerConstant;
import ai.zenveno.adsdk.framework.http.HttpUtil;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.iap.util.IapHelper;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zenveno.monetization.ProductRequestParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

final class PurchaseUpdateListener implements PurchasesUpdatedListener {

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        // pendingRequest is not cleared here, so a later update is matched against the same
        // request until launchPurchase replaces it.
        PurchaseRequest request = BillingManager.pendingRequest;
        ALogUtils.iap_i("purchase : " + purchases);
        if (request != null && request.getPayListener() != null) {
            if (responseCode == BillingClient.BillingResponseCode.OK &&//支付成功
                    purchases != null) {
                for (final Purchase purchase : purchases) {
                    // Purchases of other SKUs in the same update are skipped.
                    if (purchase.getSku().equals(request.getItem().getSku())) {
                        // The verify request needs both fields; a match missing either one fails
                        // with -10 and stops processing the rest.
                        if (!TextUtils.isEmpty(purchase.getOriginalJson()) &&
                                !TextUtils.isEmpty(purchase.getSignature())) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("buy_time", (int) (System.currentTimeMillis() - BillingManager.purchaseStartTime) / 100);
                            AnalysisUtil.getInstance().logEvent("product_buy_suc", bundle);
                            ALogUtils.iap_i("pay success(haven't verify).");
                            // This loading indicator stays up until VerifyCallback hides it.
                            IapHelper.showLoading(BillingManager.currentActivity);

                            HttpUtil http = new HttpUtil(ServerConstant.getIapVerifyApi(), HttpUtil.RequestMethod.POST);
                            http.setParams(new ProductRequestParams(BillingManager.currentActivity, purchase.getSignature(), purchase.getOriginalJson(), request.requestCode));
                            http.setRespCallback(new VerifyCallback(this, request, purchase));
                            http.execute(true);
                            // Further matching purchases each start their own verification.
                            continue;
                        } else {
                            BillingManager.currentActivity = null;
                            request.getPayListener().fail(-10, PayErrors.getMessage(-10));
                            return;
                        }
                    }
                }
            } else {
                // Covers a code other than OK and also a null list with OK. The code is passed to
                // the caller unchanged.
                BillingManager.currentActivity = null;
                request.getPayListener().fail(responseCode, "pay fail, " + PayErrors.getMessage(responseCode));
                return;
            }
        }
    }
}
