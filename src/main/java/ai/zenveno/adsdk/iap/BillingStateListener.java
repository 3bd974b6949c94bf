/*
 * Forwards BillingClient connection events to BillingManager's connect listener and records in
 * BillingManager.connected whether setup succeeded.
 */
package ai.zenveno.adsdk.iap;

import ai.zenveno.adsdk.framework.util.ALogUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

final class BillingStateListener implements BillingClientStateListener {

    @Override
    public void onBillingServiceDisconnected() {
        // A disconnect leaves the connected flag as it was; only the next setup result changes it.
        if (BillingManager.connectListener != null) {
            BillingManager.connectListener.onDisconnect();
        }
    }

    @Override
    public void onBillingSetupFinished(int code) {
        ALogUtils.iap_i("code : " + code);
        // Any code other than OK marks the client as not connected.
        BillingManager.connected = (code == BillingClient.BillingResponseCode.OK);
        // connectListener is null when init was called without one; the flag above is still
        // updated.
        if (BillingManager.connectListener != null) {
            if (BillingManager.connected) {
                BillingManager.connectListener.onConnectSuccess();
            } else {
                BillingManager.connectListener.onConnectFail(code);
            }
        }
    }
}
