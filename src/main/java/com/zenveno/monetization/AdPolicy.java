/*
 * Enforces per-task load and show caps and a per-source click cap, all kept as counters in the
 * policy-counter preferences. checkTaskLimit is the gate before a request. It rejects a missing
 * task, a source flagged in the common preferences, a task with no config, or a task whose load or
 * show counter has reached its configured maximum, reporting a request_fail event in each case.
 * recordLoad and recordShow increment the counters that checkTaskLimit reads, keyed by prefix plus
 * scene id plus task id. recordClick sets the source flag that isSourceBanned reads.
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.database.StatisticsData;
import ai.zenveno.adsdk.framework.util.PrefUtils;
import ai.zenveno.adsdk.mediation.models.ZenvenoInfo;
import ai.zenveno.adsdk.mediation.models.ZenvenoInfoConfig;
import ai.zenveno.adsdk.mediation.models.ITaskData;
import ai.zenveno.adsdk.mediation.utils.MediationState;

public class AdPolicy {
    /**
     * Clicks per source allowed before the source is flagged; 0 turns click tracking off. Volatile
     * so a value set through setClickLimit on one thread is seen by recordClick on another.
     */
    private static volatile int clickLimit  = 50;
    /**
     * 检查是否已经到达次数限制
     */
    public static String checkTaskLimit(ZenvenoInfo zenvenoInfo) {
        // A non-empty result means the task is rejected and an empty string means it may run; the
        // checks run in order and the first failure wins.
        if (zenvenoInfo == null) {
            MediationState.reportEvent(new StatisticsData("content", "request_fail", "", "", "", "", "", "", "1003"));
            return "Can not found task data.";
        }
        String sceneId = zenvenoInfo.getSceneId();
        String id = zenvenoInfo.getId();
        String source = zenvenoInfo.getSource();
        if(isSourceBanned(source)) {
            MediationState.reportEvent(new StatisticsData("content", "request_fail", sceneId, "", source, id, "", "", "1015"));
            return source + " is banned.";
        }
        ZenvenoInfoConfig config = zenvenoInfo.getConfig();
        if (config == null) {
            MediationState.reportEvent(
                    new StatisticsData("content", "request_fail", sceneId, "", source, id, "", "", "1004")
            );
            return "This task is close.";
        }
        long requestKey = PrefUtils.getPolicyCounterSP(ContextUtils.application).getLong(
                "load_" + sceneId + id, 0L);
        // A negative maximum switches this cap off. Example: request_max 3 with a stored count of
        // 3 rejects, while a count of 2 passes.
        if (config.getRequest_max() >= 0 && requestKey >= config.getRequest_max()) {
            MediationState.reportEvent(
                    new StatisticsData("content", "request_fail", sceneId, "", source, id, "", "", "1010")
            );
            return "Today is request too many times.";
        }
        long showKey = PrefUtils.getPolicyCounterSP(ContextUtils.application).getLong(
                "show_" + sceneId + id, 0L);
        if (config.getShow_max() >= 0 && showKey >= config.getShow_max()) {
            MediationState.reportEvent(
                    new StatisticsData("content", "request_fail", sceneId, "", source, id, "", "", "1005")
            );
            return "Today is show too many times.";
        }
        return "";
    }

    /**
     * 记录加载了一次
     */
    public static void recordLoad(ITaskData taskData) {
        if (taskData == null) {
            return;
        }
        String sceneId = taskData.getSceneId();
        String id = taskData.getId();
        // Reads, increments and writes back the same key that checkTaskLimit reads; a missing key
        // counts as 0, so the first load stores 1.
        long requestKey = PrefUtils.getPolicyCounterSP(ContextUtils.application).getLong(
                "load_" + sceneId + id, 0L);
        requestKey++;
        PrefUtils.setPolicyCounterSp(ContextUtils.application,
                "load_" + sceneId + id,
                requestKey);
    }

    /**
     * 记录展示了一次
     */
    public static void recordShow(ITaskData taskData) {
        if (taskData == null) {
            return;
        }
        String sceneId = taskData.getSceneId();
        String id = taskData.getId();
        long showKey = PrefUtils.getPolicyCounterSP(ContextUtils.application).getLong(
                "show_" + sceneId + id, 0L);
        showKey++;
        PrefUtils.setPolicyCounterSp(ContextUtils.application,
                "show_" + sceneId + id,
                showKey);
    }

    /**
     * 记录日内点击量
     */
    public static void recordClick(ITaskData taskData) {
        // 如果未初始化或者不限制的，直接返回
        if (taskData == null || clickLimit == 0) {
            return;
        }
        // 获取同 source 下，今天点击量
        int clickCount = PrefUtils.getPolicyCounterSP(ContextUtils.application)
                .getInt("ad_click_" + taskData.getSource(), 0);
        clickCount ++;
        // Example with the default limit of 50: a stored count of 49 becomes 50 on this click, so
        // the source is reported to the blacklist and flagged, and checkTaskLimit rejects every
        // later task from that source. The counter itself is written only on the else branch.
        if (clickCount >= clickLimit) {
            MediationState.reportBlacklist(new StatisticsData(taskData.getSource(), clickLimit));
            PrefUtils.setCommonSP(ContextUtils.application, "isBlack_" + taskData.getSource(), true);
        } else {
            PrefUtils.setPolicyCounterSp(ContextUtils.application,
                    "ad_click_" + taskData.getSource(),
                    clickCount);
        }
    }

    public static void setClickLimit(int clickLimit) {
        AdPolicy.clickLimit = clickLimit;
    }

    /**
     * Reads the flag that recordClick writes; an unset flag means not banned.
     */
    private static boolean isSourceBanned(String source) {
        return PrefUtils.getCommonSP(ContextUtils.application).getBoolean("isBlack_" + source, false);
    }
}
