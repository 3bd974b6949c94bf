/*
 * Continues a purchase after an owned consumable has been consumed. launchPurchase passes this as
 * the consume listener, and on success it re-enters launchPurchase with the same product,
 * activity, request code and listener.
 */
package ai.zenveno.adsdk.iap;

import ai.zenveno.adsdk.iap.util.IapHelper;
import ai.zenveno.adsdk.iap.util.ProductWrapper;

import android.app.Activity;

final class ConsumeThenBuyListener implements IPay.InConsumeListener {

    final ProductWrapper product;
    final Activity activity;
    final int requestCode;
    final IPay.IPayListener listener;

    ConsumeThenBuyListener(ProductWrapper product, Activity activity, int requestCode, IPay.IPayListener listener) {
        this.product = product;
        this.activity = activity;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    public void onConsumeFail(int code, String msg) {
        IapHelper.hideLoading();
        listener.fail(code, msg);
    }

    @Override
    public void onConsumeSuccess() {
        IapHelper.hideLoading();
        // Clearing the stale purchase lets the retry reach the billing flow unless queryPurchases
        // attaches a new one.
        product.setPurchase(null);
        BillingManager.launchPurchase(activity, product, requestCode, listener);
    }
}
