/*
 * Turns a named analytics event and its Bundle into one log line through a single shared instance,
 * with no sending anywhere.
 */
package ai.zenveno.adsdk.framework;

import ai.zenveno.adsdk.framework.util.ALogUtils;

import android.os.Bundle;

/**
 * Named analytics events. No analytics backend is bundled, so each event is logged.
 */
public class AnalysisUtil {
    private static final AnalysisUtil sInstance = new AnalysisUtil();

    public static AnalysisUtil getInstance() {
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder s = new StringBuilder(name);
        // A null Bundle logs the name alone; e.g. name "load" with one key scene = "a" gives
        // "load, scene: a".
        if (params != null) {
            for (String key : params.keySet()) {
                s.append(", ").append(key).append(": ").append(params.get(key));
            }
        }
        ALogUtils.i("Analysis", s.toString());
    }
}
