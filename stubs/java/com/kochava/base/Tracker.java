// Stand-in for the Kochava attribution SDK v3 (not served by any registry): only the members this
// project calls. The attribution text is the System property "kochava.attribution" (none by
// default); configure reports it to the listener on the main looper, getAttribution answers it.
package com.kochava.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Tracker {
    private static final String ATTRIBUTION_PROPERTY = "kochava.attribution";
    private static Configuration sConfiguration;

    private Tracker() {
    }

    public static void configure(Configuration configuration) {
        sConfiguration = configuration;
        final AttributionUpdateListener listener = configuration.mListener;
        final String attribution = getAttribution();
        if (listener != null && !attribution.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAttributionUpdated(attribution);
                }
            });
        }
    }

    /**
     * "" when no attribution is known.
     */
    public static String getAttribution() {
        return System.getProperty(ATTRIBUTION_PROPERTY, "");
    }

    public static final class Configuration {
        final Context mContext;
        String mAppGuid;
        AttributionUpdateListener mListener;

        public Configuration(Context context) {
            mContext = context;
        }

        public Configuration setAppGuid(String appGuid) {
            mAppGuid = appGuid;
            return this;
        }

        public Configuration setAttributionUpdateListener(AttributionUpdateListener listener) {
            mListener = listener;
            return this;
        }
    }
}
