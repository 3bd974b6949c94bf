/*
 * Handles billing connection events for a Zenveno instance. A successful connect starts a
 * product-list fetch through updateItem. A failed connect or a disconnect is only logged, with no
 * retry here.
 */
package ai.zenveno.adsdk.open;

import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.iap.Billing;

/**
 * Fetches the product lists once billing is connected.
 */
class ZenvenoInitCallback implements Billing.ConnectListener {
    private final Zenveno mZenveno;

    ZenvenoInitCallback(Zenveno zenveno) {
        mZenveno = zenveno;
    }

    @Override
    public void onConnectSuccess() {
        mZenveno.updateItem();
    }

    @Override
    public void onConnectFail(int code) {
        ALogUtils.iap_w("billing connect failed(" + code + ")");
    }

    @Override
    public void onDisconnect() {
        ALogUtils.iap_w("billing disconnected");
    }
}
