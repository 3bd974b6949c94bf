/*
 * Relays a purchase outcome from Billing.buy to the listener held by the paywall. It reads that
 * listener from the host at callback time, so a missing listener is skipped. A failure leaves the
 * paywall open. Success finishes the host Activity whether or not a listener was set.
 */
package ai.zenveno.adsdk.iap.style;

import ai.zenveno.adsdk.iap.IPay;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

class StylePayListener implements IPay.IPayListener {

    final BaseStyle host;

    StylePayListener(BaseStyle style) {
        host = style;
    }

    @Override
    public void fail(int code, String msg) {
        if (host.payListener != null) {
            host.payListener.fail(code, msg);
        }
    }

    @Override
    public void success(Purchase purchase) {
        if (host.payListener != null) {
            host.payListener.success(purchase);
        }
        ((Activity) host.getContext()).finish();
    }
}
