package ai.zenveno.adsdk.open;

import ai.zenveno.adsdk.iap.model.PayResult;

/**
 * Callbacks of one scene. Every method does nothing until overridden.
 */
public class ZenvenoListener {
    public void onLoaded() {
    }

    public void onError(String message) {
    }

    public void onImpression() {
    }

    public void onClick() {
    }

    public void onClose() {
    }

    public void onReward() {
    }

    public void onPay(PayResult payResult) {
    }
}
