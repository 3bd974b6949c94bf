/*
 * Turns the billing client's consume response into an IPay.InConsumeListener call;
 * BillingManager.consume creates one per consume request.
 */
package ai.zenveno.adsdk.iap;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;

final class ConsumeCallback implements ConsumeResponseListener {

    /**
     * Receives one call for each consume response.
     */
    final IPay.InConsumeListener listener;

    ConsumeCallback(IPay.InConsumeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConsumeResponse(int code, String msg) {
        // OK is success. Any other code becomes onConsumeFail with its PayErrors message.
        if (code == BillingClient.BillingResponseCode.OK) {
            listener.onConsumeSuccess();
        } else {
            listener.onConsumeFail(code, "consume fail, " + PayErrors.getMessage(code));
        }
    }
}
