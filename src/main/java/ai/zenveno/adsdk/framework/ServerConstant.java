package ai.zenveno.adsdk.framework;

import ai.zenveno.adsdk.framework.util.SdkUtils;

/**
 * The SDK server's endpoints. The base URL is the application meta-data "zenveno_server"; the
 * environment is "production" unless the debug config asks for the test server.
 */
public class ServerConstant {
    private static final String TESTING = "testing";
    private static String mEnv = "production";

    public static void init(String env) {
        mEnv = env;
    }

    public static boolean isTestServer() {
        return TESTING.equals(mEnv);
    }

    public static String getServer() {
        return mEnv;
    }

    private static String getBaseUrl() {
        return SdkUtils.getMetaData(ContextUtils.application, "zenveno_server");
    }

    public static String getPolicyApi() {
        return getBaseUrl() + "/policy";
    }

    public static String getIapProductApi() {
        return getBaseUrl() + "/iap/products";
    }

    public static String getIapVerifyApi() {
        return getBaseUrl() + "/iap/verify";
    }

    public static String getStatisticsApi() {
        return getBaseUrl() + "/statistics";
    }

    public static String getDebugApi() {
        return getBaseUrl() + "/debug";
    }

    public static String getLogApi() {
        return getBaseUrl() + "/log";
    }
}
