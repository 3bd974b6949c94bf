package ai.zenveno.adsdk.framework;

import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.mediation.utils.SessionManager;

import android.app.Application;

/**
 * Keeps the application for the whole SDK and starts the framework.
 */
public class ContextUtils {
    public static Application application;
    private static String mAppId;
    private static int mSdkVersion;

    /**
     * Sets application first, because everything started here reads it.
     */
    public static void init(Application app, String appId, int sdkVersion) {
        application = app;
        mAppId = appId;
        mSdkVersion = sdkVersion;

        ModuleConnector.getInstance().init(app);
        ALogUtils.init();
        SessionManager.getInstance().start();
    }
}
