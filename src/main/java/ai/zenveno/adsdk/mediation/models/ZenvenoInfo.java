/*
 * Wraps one entry holding a config block plus either an "ad" or an "iap" payload; when both keys
 * exist, only the ad payload is built. The accessors read from whichever payload exists and fall
 * back to "" or TaskConstant.ERROR when neither does. The scene id and task listener are forwarded
 * to that payload, so they must be set through this wrapper after construction.
 */
package ai.zenveno.adsdk.mediation.models;

import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.tasks.TaskConstant;

import org.json.JSONObject;

public class ZenvenoInfo {

    private static final String TYPE_IAP = "iap";
    private static final String TYPE_AD = "ad";
    private ZenvenoInfoConfig mZenvenoInfoConfig;
    private ZenvenoAdData mAdData;
    private ZenvenoIapData mIapData;
    private String sceneId;

    /**
     * A null JSON leaves every field null: getConfig returns null and the other getters take their
     * empty or ERROR fallbacks.
     */
    public ZenvenoInfo(JSONObject json) {
        if (json == null) {
            return;
        }
        this.mZenvenoInfoConfig = new ZenvenoInfoConfig(json.optJSONObject("config"));
        // Only key presence is checked here; if "ad" exists but is not an object, ZenvenoAdData
        // receives null and "iap" is not tried.
        if (json.has(TYPE_AD)) {
            this.mAdData = new ZenvenoAdData(json.optJSONObject(TYPE_AD));
        } else if (json.has(TYPE_IAP)) {
            this.mIapData = new ZenvenoIapData(json.optJSONObject(TYPE_IAP));
        }
    }

    public String getId() {
        if (this.getAdData() != null) {
            return this.getAdData().getId();
        } else if (this.getIapData() != null) {
            return this.getIapData().getId();
        } else {
            return "";
        }
    }

    public String getSource() {
        if (this.getAdData() != null) {
            return this.getAdData().getSource();
        } else if (this.getIapData() != null) {
            return TYPE_IAP;
        } else {
            return "";
        }
    }

    public String getName() {
        if (this.getAdData() != null) {
            // "googleadx" and "admob" both report the name "google"; any other source is returned
            // unchanged.
            if ("googleadx".equals(getAdData().getSource()) || "admob".equals(getAdData().getSource())) {
                return "google";
            } else {
                return getAdData().getSource();
            }
        } else if (this.getIapData() != null) {
            return TYPE_IAP;
        } else {
            return "";
        }
    }

    public TaskConstant getTaskType() {
        if (this.getAdData() != null) {
            // Only these four ad type strings map to ad tasks; any other type falls through to
            // ERROR.
            switch (this.getAdData().getType()) {
                case "banner":
                    return TaskConstant.AD_BANNER;
                case "interstitial":
                    return TaskConstant.AD_INTERSTITIAL;
                case "reward_video":
                    return TaskConstant.AD_REWRADVIDEO;
                case "native":
                    return TaskConstant.AD_NATIVE;
                default:
                    return TaskConstant.ERROR;
            }
        } else if (this.getIapData() != null) {
            return TaskConstant.PAY_MARKET;
        } else {
            return TaskConstant.ERROR;
        }
    }

    public String getSceneId() {
        return sceneId;
    }

    /**
     * Kept here and pushed to the payload, whose own scene id is only set through this call.
     */
    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
        if (this.getAdData() != null) {
            this.getAdData().setSceneId(sceneId);
        } else if (this.getIapData() != null) {
            this.getIapData().setSceneId(sceneId);
        }
    }

    public void setTaskListener(TaskListener taskListener) {
        if (this.getAdData() != null) {
            this.getAdData().setTaskListener(taskListener);
        } else if (this.getIapData() != null) {
            this.getIapData().setTaskListener(taskListener);
        }
    }

    public ZenvenoInfoConfig getConfig() {
        return mZenvenoInfoConfig;
    }

    public ZenvenoAdData getAdData() {
        return mAdData;
    }

    public ZenvenoIapData getIapData() {
        return mIapData;
    }
}
