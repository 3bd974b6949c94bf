/*
 * Holds the application and follows the current activity through lifecycle callbacks registered in
 * init, so ad adapters can read both, and their network keys from application meta-data, through
 * one shared instance. init has to run before the getters are useful: until then getContext and
 * getActivity return null.
 */
package ai.zenveno.adsdk.framework;

import ai.zenveno.adsdk.framework.util.SdkUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Gives the ad adapters the current activity, the application and their keys (application
 * meta-data).
 */
public class ModuleConnector {
    private static final ModuleConnector sInstance = new ModuleConnector();

    private Application mApplication;
    /**
     * volatile so a read from any thread sees the latest activity set by the lifecycle callbacks.
     */
    private volatile Activity mActivity;

    public static ModuleConnector getInstance() {
        return sInstance;
    }

    /**
     * Follows the activity that was last created, started or resumed; null once it is destroyed.
     */
    public void init(Application app) {
        mApplication = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only when the destroyed activity is the one being followed; e.g. if A
                // opens B and A is destroyed later, B stays current.
                if (mActivity == activity) {
                    mActivity = null;
                }
            }
        });
    }

    public Activity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mApplication;
    }

    /**
     * Returns "" when the key is missing from the meta-data, as SdkUtils.getMetaData does.
     */
    public String getUnityKey() {
        return SdkUtils.getMetaData(mApplication, "unity_key");
    }

    public String getVungleKey() {
        return SdkUtils.getMetaData(mApplication, "vungle_key");
    }

    public String getIronsourceKey() {
        return SdkUtils.getMetaData(mApplication, "ironsource_key");
    }
}
