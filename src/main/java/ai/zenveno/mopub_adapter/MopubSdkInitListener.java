package ai.zenveno.mopub_adapter;

import ai.zenveno.adsdk.framework.util.ALogUtils;

import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubRewardedVideos;

/**
 * Marks the initializer done and installs the one rewarded router as MoPub's rewarded listener
 * (MoPub takes a single one).
 */
class MopubSdkInitListener implements SdkInitializationListener {

    /**
     * The router every rewarded task registers with under its ad unit id.
     */
    static final RewardedVideoListenerRouter ROUTER = new RewardedVideoListenerRouter();

    final MopubInitializer initializer;

    MopubSdkInitListener(final MopubInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onInitializationFinished() {
        ALogUtils.d("Mopub init success.");
        MoPubRewardedVideos.setRewardedVideoListener(ROUTER);
        initializer.initialized = true;
    }
}
