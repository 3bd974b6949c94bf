/*
 * Looks up a display symbol for an ISO 4217 currency code in a fixed table that is filled once
 * when the class loads.
 */
package ai.zenveno.adsdk.iap.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Symbols of common ISO 4217 currency codes. Unknown codes give null, and Item then reads the sign
 * from the price text.
 */
public class CurrencySymbols {

    /**
     * Written only by the static block below, then only read.
     */
    private static final Map<String, String> sSymbols = new HashMap<>();

    static {
        sSymbols.put("USD", "$");
        sSymbols.put("EUR", "€");
        sSymbols.put("GBP", "£");
        // JPY and CNY share the same sign, so a symbol cannot be mapped back to one code.
        sSymbols.put("JPY", "¥");
        sSymbols.put("CNY", "¥");
        sSymbols.put("KRW", "₩");
        sSymbols.put("INR", "₹");
        sSymbols.put("RUB", "₽");
        sSymbols.put("TRY", "₺");
        sSymbols.put("BRL", "R$");
        sSymbols.put("AUD", "A$");
        sSymbols.put("CAD", "CA$");
        sSymbols.put("HKD", "HK$");
        sSymbols.put("TWD", "NT$");
        sSymbols.put("MXN", "MX$");
        sSymbols.put("VND", "₫");
        sSymbols.put("THB", "฿");
        sSymbols.put("PHP", "₱");
        sSymbols.put("ILS", "₪");
        sSymbols.put("NGN", "₦");
        sSymbols.put("UAH", "₴");
        sSymbols.put("PLN", "zł");
    }

    private CurrencySymbols() {
    }

    public static String getSymbol(String isoCurrencyCode) {
        if (isoCurrencyCode == null) {
            return null;
        }
        // Upper-cased first, so "usd" finds "$"; a code missing from the table returns null.
        return sSymbols.get(isoCurrencyCode.toUpperCase());
    }
}
