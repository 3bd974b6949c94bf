/*
 * Sends the paywall's two analytics events through AnalysisUtil, each with an empty Bundle, from
 * one shared instance.
 */
package ai.zenveno.adsdk.iap.util;

import ai.zenveno.adsdk.framework.AnalysisUtil;

import android.os.Bundle;

/**
 * Analytics events of the paywall: shown and Buy tapped.
 */
public class ImpressionLogger {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ImpressionLogger sInstance = new ImpressionLogger();

    private ImpressionLogger() {
    }

    public static ImpressionLogger getInstance() {
        return sInstance;
    }

    public void logClickBuy() {
        AnalysisUtil.getInstance().logEvent("product_click_buy", new Bundle());
    }

    public void logImpression() {
        AnalysisUtil.getInstance().logEvent("product_show", new Bundle());
    }
}
