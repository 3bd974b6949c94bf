// Stand-in for MoPub SDK 5 (not served by any registry): only the members this project calls.
package com.mopub.mobileads;

/**
 * toString gives the error's message, as in the SDK.
 */
public enum MoPubErrorCode {
    NO_FILL("No ads found."),
    VIDEO_NOT_AVAILABLE("No video loaded for ad unit.");

    private final String mMessage;

    MoPubErrorCode(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return mMessage;
    }
}
