/*
 * Wraps one Play Billing SkuDetails and derives display strings from it: a currency sign, a price
 * per unit of the subscription period, a unit suffix and a label for the period. Plain getters
 * pass straight through to the SkuDetails. Equality and hashing also delegate to it, so two Items
 * are equal exactly when their SkuDetails are. getPerPriceWithUnit joins getPerPrice and getUnit,
 * whose week-versus-other split matches the divisors getPerPrice picks.
 */
package ai.zenveno.adsdk.iap.model;

import ai.zenveno.adsdk.iap.util.CurrencySymbols;

import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * iap item.
 */
public class Item {

    /**
     * Used only when the currency code has no known symbol: find() returns the first run of
     * non-digit characters that ends in one or more non-word characters within the formatted
     * price.
     */
    private static Pattern signPattern = Pattern.compile("([^0-9]+)(\\W+)");
    private final SkuDetails mSkuDetails;

    public Item(SkuDetails details) {
        mSkuDetails = details;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o != null && Item.class == o.getClass()) {
                Item product = (Item) o;
                return mSkuDetails.equals(product.mSkuDetails);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public String getDescription() {
        return mSkuDetails.getDescription();
    }

    public String getFreeTrialPeriod() {
        return mSkuDetails.getFreeTrialPeriod();
    }

    public String getIntroductoryPrice() {
        return mSkuDetails.getIntroductoryPrice();
    }

    public String getIntroductoryPriceAmountMicros() {
        return mSkuDetails.getIntroductoryPriceAmountMicros();
    }

    public String getIntroductoryPriceCycles() {
        return mSkuDetails.getIntroductoryPriceCycles();
    }

    public String getIntroductoryPricePeriod() {
        return mSkuDetails.getIntroductoryPricePeriod();
    }

    /**
     * Divides the price by the number of units in the ISO 8601 period, read from positions 1 and
     * 2: a week is spread over days, and a month or year over months. The digit becomes its value
     * by subtracting 48, the code of '0'. Example: P3M at 29990000 micros gives 29990000 / 3 =
     * 9996666, minus 4999 is 9991667, and 9.991667 formats as "9.99"; P1W at 4990000 uses divisor
     * 7 and gives "0.71". A null or short period, a multi-digit count such as P12M, or any other
     * letter falls back to divisor 1.
     */
    public String getPerPrice() {
        try {
            String period = getSubscriptionPeriod();
            int amount = 1;
            try {
                char type = period.charAt(2);
                amount = period.charAt(1);
                if (type == 'M') {
                    amount -= 48;
                } else if (type == 'W') {
                    amount -= 48;
                    amount = amount * 7;
                } else if (type == 'Y') {
                    amount -= 48;
                    amount *= 12;
                } else {
                    amount = 1;
                }
            } catch (Exception e) {
                amount = 1;
            }
            float price = (getPriceAmountMicros() / amount - 4999) / 1000000F;
            // Formatted with the device's default locale, so the decimal separator may be a comma.
            return getSign() + String.format(Locale.getDefault(), "%.2f", price);
        } catch (Exception e) {
            // If anything else throws, only the sign is returned, with no amount.
            return getSign();
        }
    }

    public String getPerPriceWithUnit() {
        return getPerPrice() + getUnit();
    }

    public String getPrice() {
        return mSkuDetails.getPrice();
    }

    public long getPriceAmountMicros() {
        return mSkuDetails.getPriceAmountMicros();
    }

    public String getPriceCurrencyCode() {
        return mSkuDetails.getPriceCurrencyCode();
    }

    /**
     * A symbol from CurrencySymbols for the currency code takes priority; otherwise the sign is
     * read off the formatted price, and an empty string means neither source gave one.
     */
    public String getSign() {
        String sign = getSignByCurrencyCode();
        if (!TextUtils.isEmpty(sign)) {
            return sign;
        }
        String price = getPrice();
        Matcher matcher = signPattern.matcher(price);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    public String getSignByCurrencyCode() {
        String sign = CurrencySymbols.getSymbol(getPriceCurrencyCode());
        return sign == null ? "" : sign;
    }

    public String getSku() {
        return mSkuDetails.getSku();
    }

    public SkuDetails getSkuDetails() {
        return mSkuDetails;
    }

    public String getSubscriptionPeriod() {
        return mSkuDetails.getSubscriptionPeriod();
    }

    /**
     * Only these five period strings have labels; any other, such as "P2W", gives an empty string.
     * A year is shown as 12 months.
     */
    public String getTimeStr() {
        String period = getSubscriptionPeriod();
        switch (period) {
            case "P1W":
                return "1 Week";
            case "P1M":
                return "1 Month";
            case "P3M":
                return "3 Month";
            case "P6M":
                return "6 Month";
            case "P1Y":
                return "12 Month";
        }
        return "";
    }

    public String getTitle() {
        return mSkuDetails.getTitle();
    }

    public String getType() {
        return mSkuDetails.getType();
    }

    /**
     * Weeks give "/day" and any other period with a third character gives "/mo", matching
     * getPerPrice, which divides a week's price by 7 and a month's or year's by months; an empty
     * or null period gives no unit.
     */
    public String getUnit() {
        String period = getSubscriptionPeriod();
        if (TextUtils.isEmpty(period)) {
            return "";
        }
        return period.charAt(2) == 'W' ? "/day" : "/mo";
    }

    @Override
    public int hashCode() {
        return mSkuDetails.hashCode();
    }

    public boolean isRewarded() {
        return mSkuDetails.isRewarded();
    }

}
