// Stand-in for Vungle SDK 6 (not served by any registry): only the members this project calls.
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, Throwable throwable);
}
