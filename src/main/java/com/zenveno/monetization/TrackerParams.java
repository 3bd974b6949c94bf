/*
 * Carries a prebuilt map as the parameters for the attribution debug upload and returns it
 * unchanged from getParams.
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.framework.http.IReqParam;

import java.util.Map;

class TrackerParams implements IReqParam {
    final AttributionTracker tracker;
    final Map params;

    TrackerParams(AttributionTracker tracker, Map params) {
        this.tracker = tracker;
        this.params = params;
    }

    @Override
    public Map getParams() {
        return params;
    }
}
