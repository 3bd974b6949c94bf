/*
 * Decides whether an ad scene may request or show an ad by checking the scene's config against
 * per-scene counters that persist across launches. checkRequest and checkImpression return an
 * empty string when the action is allowed. Otherwise they report a failure code through
 * MediationState and return a reason. The record methods update a per-scene SceneStats cache held
 * in a static map. loadInitTime should run before checkRequest, because the request delay is
 * measured from the stored init time.
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.framework.AnalysisUtil;
import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.database.StatisticsData;
import ai.zenveno.adsdk.framework.util.PrefUtils;
import ai.zenveno.adsdk.framework.util.SafetyUtils;
import ai.zenveno.adsdk.mediation.MediationManager;
import ai.zenveno.adsdk.mediation.models.ZenvenoScene;
import ai.zenveno.adsdk.mediation.models.ZenvenoSceneConfig;
import ai.zenveno.adsdk.mediation.utils.MediationState;

import android.os.Bundle;

import java.util.HashMap;

public class AdGate {


    private static final int MINUTE_MS = 60 * 1000;
    /**
     * Time of the first init, read from preferences. It stays 0 until loadInitTime runs, and while
     * it is 0 the delay check passes.
     */
    private static long lastInitTime;

    /**
     * Holds one SceneStats per scene name and is filled lazily. Only getSceneStats and clearAll
     * touch it, and both hold the class lock.
     */
    private static HashMap<String, SceneStats> sceneStatsByName = new HashMap<>();


    /**
     * Runs the checks in a fixed order and stops at the first failure: scene, config, organic ban,
     * getAd ban, delay since init, first-call threshold, show interval, request ceiling, show
     * ceiling, then frequency. It only reads the counters; recordCallRequest is what changes them.
     */
    public static String checkRequest(String scene){
        Bundle param  = new Bundle();
        param.putString("scn_name", scene);
        ZenvenoScene s = MediationManager.getInstance().getScene(scene);
        if(s == null){
            MediationState.reportStatistics(new StatisticsData("plan", "request_fail", scene, "", "", "", "", "", "1003"));
            return "Can not found scene " + scene;
        }

        ZenvenoSceneConfig config = s.getZenvenoSceneConfig();
        if(config == null){
            MediationState.reportStatistics(new StatisticsData("plan", "request_fail", scene, "", "", "", "", "", "1004"));
            return "This scene(" + scene + ") is close.";
        }

        if(config.isBanOrganic()){//自然量用户屏蔽广告
            if(SafetyUtils.isOrganic()){
                MediationState.reportStatistics(new StatisticsData("plan", "request_fail", scene, "", "", "", "", "", "1006"));
                return "Current users do not qualify for ads(" + scene + ")";
            }
        }

        // A non-zero value blocks the request only when the config bans it, and the value is added
        // to the reported code.
        int is_get_ad = SafetyUtils.isGetAd();
        if(config.isBanDangerous() && is_get_ad != 0){
            MediationState.reportStatistics(new StatisticsData("plan", "request_fail", scene, "", "", "", "", "", "1007_"+is_get_ad));
            return "Current users do not qualify for ads(" + scene + ")";
        }

        // For example, with a request delay of 10, loading is allowed once 600000 ms have passed
        // since lastInitTime.
        boolean canLoad = (System.currentTimeMillis() - lastInitTime) >= (config.getRequestDelay() * MINUTE_MS);
        if(!canLoad){
            MediationState.reportStatistics(new StatisticsData("plan", "request_fail", scene, "", "", "", "", "", "1008"));
            return "It's not time yet for load in scene " + scene;
        }

        SceneStats sceneStats = getSceneStats(scene);

        // The first requestTimesStart calls are refused. With a start of 2, call counts 0 and 1
        // fail.
        if(sceneStats.getCallRequestCount() < config.getRequestTimesStart()){
            AnalysisUtil.getInstance().logEvent("cnt_load_first", param);
            MediationState.reportStatistics(new StatisticsData("plan", "request_fail", scene, "", "", "", "", "", "1009"));
            return "This scene(" + scene + ") limited by request first time.";
        }

        // For example, with an interval of 2, a show 60000 ms ago blocks the request because it is
        // later than now minus 120000.
        if(sceneStats.getLastShow() >= (System.currentTimeMillis() - config.getShowInterval() * MINUTE_MS)){
            MediationState.reportStatistics(new StatisticsData("plan", "request_fail", scene, "", "", "", "", "", "1014"));
            return "The interval between the two request of the scene(" + scene + ") was too short.";
        }

        // A negative requestMax turns this ceiling off, and zero refuses every request.
        if(config.getRequestMax() >= 0 && sceneStats.getRealRequestCount() >= config.getRequestMax()){
            AnalysisUtil.getInstance().logEvent("cnt_in_req_lim_fail", param);
            MediationState.reportStatistics(new StatisticsData("plan", "request_fail", scene, "", "", "", "", "", "1010"));
            return "This scene(" + scene + ") has reached the request ceiling.";
        }

        // Here a showMax of 0 also refuses requests; only a negative value turns the limit off.
        if(config.getShowMax() >= 0 && sceneStats.getRealShowCount() >= config.getShowMax()){
            MediationState.reportStatistics(new StatisticsData("plan", "request_fail", scene, "", "", "", "", "", "1005"));
            return "This scene(" + scene + ") has reached the display ceiling.";
        }

        //2. frequency
        if(config.getRequestFrequency() > 0 && ((sceneStats.getCallRequestCount() - config.getRequestTimesStart()) % config.getRequestFrequency()) != 0){
            // Reached when the number of calls past the start threshold is not a multiple of
            // requestFrequency. With start 2 and frequency 3, counts 2 and 5 pass, while 3 and 4
            // land here.
            AnalysisUtil.getInstance().logEvent("cnt_load_limit", param);
            MediationState.reportStatistics(new StatisticsData("plan", "request_fail", scene, "", "", "", "", "", "1011"));
            return "This scene(" + scene + ") request limited by frequency.";
        }

        return "";
    }

    /**
     * Checks, in order: scene, config, first-show threshold, show ceiling, frequency, then the
     * interval since the last real show. Returns an empty string when the ad may be shown.
     */
    public static String checkImpression(String scene){
        Bundle param  = new Bundle();
        param.putString("scn_name", scene);

        ZenvenoScene s = MediationManager.getInstance().getScene(scene);
        if(s == null){
            MediationState.reportStatistics(new StatisticsData("plan", "impression_fail", scene, "", "", "", "", "", "1003"));
            return "Can not found scene " + scene;
        }

        ZenvenoSceneConfig config = s.getZenvenoSceneConfig();
        if(config == null){
            MediationState.reportStatistics(new StatisticsData("plan", "impression_fail", scene, "", "", "", "", "", "1004"));
            return "This scene(" + scene + ") is close.";
        }

        SceneStats sceneStats = getSceneStats(scene);

        if(sceneStats.getCallShowCount() < config.getShowTimesStart()){
            AnalysisUtil.getInstance().logEvent("cnt_show_first", param);
            MediationState.reportStatistics(new StatisticsData("plan", "impression_fail", scene, "", "", "", "", "", "1012"));
            return "This scene(" + scene + ") limited by show first time.";
        }

        // Only a positive showMax is enforced here; zero or a negative value leaves shows
        // unlimited.
        if(config.getShowMax() > 0 && sceneStats.getRealShowCount() >= config.getShowMax()){
            AnalysisUtil.getInstance().logEvent("cnt_show_limit", param);
            MediationState.reportStatistics(new StatisticsData("plan", "impression_fail", scene, "", "", "", "", "", "1005"));
            return "This scene(" + scene + ") has reached the display ceiling.";
        }

        //2. frequency
        if(config.getShowFrequency() > 0 &&
                ((sceneStats.getCallShowCount() - config.getShowTimesStart()) % config.getShowFrequency()) != 0){
            // Uses the same modulo rule as requests. With showTimesStart 1 and showFrequency 2,
            // counts 1, 3 and 5 pass, while 2 and 4 land here.
            MediationState.reportStatistics(new StatisticsData("plan", "impression_fail", scene, "", "", "", "", "", "1013"));
            return "This scene(" + scene + ") show limited by frequency.";
        }

        //3. check time load
        if(sceneStats.getLastShow() >= (System.currentTimeMillis() - config.getShowInterval() * MINUTE_MS)){
            MediationState.reportStatistics(new StatisticsData("plan", "impression_fail", scene, "", "", "", "", "", "1014"));
            return "The interval between the two impression of the scene(" + scene + ") was too short.";
        }

        return "";
    }

    /**
     * Increases the count that the first-time and frequency checks in checkRequest read.
     */
    public static void recordCallRequest(String scene){
        getSceneStats(scene).increaseCallRequestCount();
    }


    public static void recordCallShow(String scene){
        getSceneStats(scene).increaseCallShowCount();
    }

    public static void recordRealRequest(String scene){
        getSceneStats(scene).increaseRealRequestCount();
    }

    /**
     * Counts a real show and records the current time, which both interval checks compare against.
     */
    public static void recordRealShow(String scene){
        SceneStats sceneStats = getSceneStats(scene);
        sceneStats.increaseRealShowCount();
        sceneStats.saveLastShow();
    }

    /**
     * Returns the cached stats for a scene, building them from stored values on first use. It is
     * synchronized so that one scene never gets two objects.
     */
    private synchronized static SceneStats getSceneStats(String sceneId){
        SceneStats sceneStats = sceneStatsByName.get(sceneId);
        if(sceneStats == null){
            sceneStats = new SceneStats(sceneId);
            sceneStatsByName.put(sceneId, sceneStats);
        }
        return sceneStats;
    }

    /**
     * A stored value of 0 means this is the first run, so the current time is saved. The delay is
     * then counted from first launch rather than from each start.
     */
    public static void loadInitTime(){
        lastInitTime = PrefUtils.getCommonSP(ContextUtils.application).getLong("moj_init_time", 0L);
        if(lastInitTime == 0){
            lastInitTime = System.currentTimeMillis();
            PrefUtils.setCommonSP(ContextUtils.application, "moj_init_time", lastInitTime);
        }
    }

    /**
     * Drops only the in-memory cache. Counts already saved through PrefUtils are read back the
     * next time getSceneStats builds a scene.
     */
    public synchronized static void clearAll(){

        sceneStatsByName.clear();

    }

}
