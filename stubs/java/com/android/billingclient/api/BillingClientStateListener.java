// Stand-in for Play Billing Library 1.x (not served by any registry): only the members this project calls.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
