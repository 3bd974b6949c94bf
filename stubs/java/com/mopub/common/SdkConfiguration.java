// Stand-in for MoPub SDK 5 (not served by any registry): only the members this project calls.
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

/**
 * The stand-in keeps no settings: nothing reads them.
 */
public class SdkConfiguration {

    private SdkConfiguration() {
    }

    public static class Builder {

        public Builder(String adUnitId) {
        }

        public Builder withLegitimateInterestAllowed(boolean legitimateInterestAllowed) {
            return this;
        }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
