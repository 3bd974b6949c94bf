// Stand-in for MoPub SDK 5 (not served by any registry): only the members this project calls.
package com.mopub.nativeads;

/**
 * toString gives the error's message, as in the SDK.
 */
public enum NativeErrorCode {
    NETWORK_NO_FILL("Third-party network failed to provide an ad.");

    private final String mMessage;

    NativeErrorCode(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return mMessage;
    }
}
