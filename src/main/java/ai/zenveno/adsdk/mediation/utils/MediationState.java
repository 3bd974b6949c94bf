package ai.zenveno.adsdk.mediation.utils;

import ai.zenveno.adsdk.framework.ServerConstant;
import ai.zenveno.adsdk.framework.database.StatisticsData;
import ai.zenveno.adsdk.framework.http.HttpUtil;

/**
 * Sends statistics rows to the server's statistics endpoint. The four entry points take the same
 * row and send it the same way.
 */
public class MediationState {

    public static void recordEvent(StatisticsData data) {
        post(data);
    }

    public static void reportStatistics(StatisticsData data) {
        post(data);
    }

    public static void reportEvent(StatisticsData data) {
        post(data);
    }

    public static void reportBlacklist(StatisticsData data) {
        post(data);
    }

    private static void post(StatisticsData data) {
        HttpUtil http = new HttpUtil(ServerConstant.getStatisticsApi(), HttpUtil.RequestMethod.POST);
        http.setParams(data);
        // fire and forget: no callback, nothing waits on the main thread
        http.execute(false);
    }
}
