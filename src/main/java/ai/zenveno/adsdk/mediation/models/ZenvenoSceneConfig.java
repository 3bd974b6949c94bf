package ai.zenveno.adsdk.mediation.models;

import org.json.JSONObject;

/**
 * Limits of one scene, read from its "config" object. A missing max is -1 (no cap); a missing
 * delay, interval, start or frequency is 0; a missing ban is false.
 */
public class ZenvenoSceneConfig {
    private int mRequestDelay;
    private int mRequestTimesStart;
    private int mShowInterval;
    private int mRequestMax;
    private int mShowMax;
    private int mRequestFrequency;
    private int mShowTimesStart;
    private int mShowFrequency;
    private boolean mBanOrganic;
    private boolean mBanDangerous;

    public ZenvenoSceneConfig(JSONObject json) {
        mRequestDelay = json.optInt("request_delay", 0);
        mRequestTimesStart = json.optInt("request_times_start", 0);
        mShowInterval = json.optInt("show_interval", 0);
        mRequestMax = json.optInt("request_max", -1);
        mShowMax = json.optInt("show_max", -1);
        mRequestFrequency = json.optInt("request_frequency", 0);
        mShowTimesStart = json.optInt("show_times_start", 0);
        mShowFrequency = json.optInt("show_frequency", 0);
        mBanOrganic = json.optBoolean("ban_organic", false);
        mBanDangerous = json.optBoolean("ban_dangerous", false);
    }

    /**
     * Minutes after the first init before requests are allowed.
     */
    public int getRequestDelay() {
        return mRequestDelay;
    }

    public int getRequestTimesStart() {
        return mRequestTimesStart;
    }

    /**
     * Minutes after the last real show.
     */
    public int getShowInterval() {
        return mShowInterval;
    }

    public int getRequestMax() {
        return mRequestMax;
    }

    public int getShowMax() {
        return mShowMax;
    }

    public int getRequestFrequency() {
        return mRequestFrequency;
    }

    public int getShowTimesStart() {
        return mShowTimesStart;
    }

    public int getShowFrequency() {
        return mShowFrequency;
    }

    public boolean isBanOrganic() {
        return mBanOrganic;
    }

    public boolean isBanDangerous() {
        return mBanDangerous;
    }
}
