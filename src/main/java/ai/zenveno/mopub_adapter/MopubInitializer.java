/*
 * Process-wide single instance that starts the MoPub SDK once an activity exists, polling on the
 * main looper through MopubInitHandler until then. The result of initialization is reported to a
 * MopubSdkInitListener that is given this instance.
 */
package ai.zenveno.mopub_adapter;

import ai.zenveno.adsdk.framework.ModuleConnector;
import ai.zenveno.adsdk.framework.ServerConstant;
import ai.zenveno.adsdk.open.Zenveno;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;

public class MopubInitializer {

    private static final MopubInitializer instance = new MopubInitializer();
    boolean initialized = false;

    public static MopubInitializer getInstance() {
        return instance;
    }

    private Handler retryHandler = new MopubInitHandler(this, Looper.getMainLooper());


    public void initSdk() {
        // With no activity, the pending retry is removed before a new one is queued, so repeated
        // calls leave at most one message 1 waiting, firing after 1000 ms.
        if (ModuleConnector.getInstance().getActivity() == null) {
            retryHandler.removeMessages(1);
            retryHandler.sendEmptyMessageDelayed(1, 1000);
            return;
        }
        // Logging is DEBUG only against the test server and NONE otherwise; legitimate interest is
        // disallowed.
        SdkConfiguration sdkConfig = new SdkConfiguration.Builder(Zenveno.mMopubKey)
                .withLegitimateInterestAllowed(false)
                .withLogLevel(ServerConstant.isTestServer() ? MoPubLog.LogLevel.DEBUG : MoPubLog.LogLevel.NONE)
                .build();
        MoPub.initializeSdk(ModuleConnector.getInstance().getActivity(), sdkConfig, new MopubSdkInitListener(this));
    }

    public boolean isInitialized() {
        return this.initialized;
    }

}
