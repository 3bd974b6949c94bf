// Stand-in for MoPub SDK 5 (not served by any registry): only the members this project calls.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
