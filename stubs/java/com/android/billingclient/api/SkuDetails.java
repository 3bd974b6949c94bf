// Stand-in for Play Billing Library 1.x (not served by any registry): only the members this project calls.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product details read from their JSON, with the library's key names.
 */
public class SkuDetails {
    private final String mOriginalJson;
    private final JSONObject mParsedJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        mOriginalJson = jsonSkuDetails;
        mParsedJson = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return mParsedJson.optString("productId");
    }

    public String getType() {
        return mParsedJson.optString("type");
    }

    public String getPrice() {
        return mParsedJson.optString("price");
    }

    public long getPriceAmountMicros() {
        return mParsedJson.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return mParsedJson.optString("price_currency_code");
    }

    public String getTitle() {
        return mParsedJson.optString("title");
    }

    public String getDescription() {
        return mParsedJson.optString("description");
    }

    public String getSubscriptionPeriod() {
        return mParsedJson.optString("subscriptionPeriod");
    }

    public String getFreeTrialPeriod() {
        return mParsedJson.optString("freeTrialPeriod");
    }

    public String getIntroductoryPrice() {
        return mParsedJson.optString("introductoryPrice");
    }

    public String getIntroductoryPriceAmountMicros() {
        return mParsedJson.optString("introductoryPriceAmountMicros");
    }

    public String getIntroductoryPriceCycles() {
        return mParsedJson.optString("introductoryPriceCycles");
    }

    public String getIntroductoryPricePeriod() {
        return mParsedJson.optString("introductoryPricePeriod");
    }

    public boolean isRewarded() {
        return mParsedJson.has("rewardToken");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SkuDetails)) {
            return false;
        }
        return mOriginalJson.equals(((SkuDetails) o).mOriginalJson);
    }

    @Override
    public int hashCode() {
        return mOriginalJson.hashCode();
    }

    /**
     * "SkuDetails: " followed by the original JSON; callers strip the 12-character prefix.
     */
    @Override
    public String toString() {
        return "SkuDetails: " + mOriginalJson;
    }
}
