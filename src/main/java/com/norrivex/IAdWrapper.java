/*
 * Defines the per-scene ad operations that callers use, plus a listener class whose callbacks all
 * default to no-ops, so a subclass overrides only the events it needs.
 */
package com.norrivex;

import ai.zenveno.adsdk.iap.model.PayResult;

public interface IAdWrapper {
    class Listener {
        public void onPay(PayResult payResult) {
        }
        public void onLoaded() {
        }

        public void onError() {
        }

        public void onImpression() {

        }

        public void onClose() {

        }

        public void onReward() {

        }
    }

    void setListener(final Listener listener);

    boolean isLoaded();

    Object show();

    void load();
}
