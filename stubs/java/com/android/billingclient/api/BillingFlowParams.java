// Stand-in for Play Billing Library 1.x (not served by any registry): only the members this project calls.
package com.android.billingclient.api;

public class BillingFlowParams {
    private SkuDetails mSkuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    public SkuDetails getSkuDetails() {
        return mSkuDetails;
    }

    public static class Builder {
        private final BillingFlowParams mParams = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            mParams.mSkuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return mParams;
        }
    }
}
