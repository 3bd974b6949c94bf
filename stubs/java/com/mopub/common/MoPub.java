// Stand-in for MoPub SDK 5 (not served by any registry): only the members this project calls.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Initialization always succeeds; the listener hears it on the main looper.
 */
public class MoPub {

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration,
                                     final SdkInitializationListener sdkInitializationListener) {
        if (sdkInitializationListener != null) {
            new Handler(Looper.getMainLooper()).post(sdkInitializationListener::onInitializationFinished);
        }
    }
}
