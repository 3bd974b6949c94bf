package ai.zenveno.adsdk.mediation.models;

import org.json.JSONObject;

/**
 * Caps of one scene entry, read from its "config" object. A missing key is -1, which means no cap.
 */
public class ZenvenoInfoConfig {
    private int request_max = -1;
    private int show_max = -1;

    public ZenvenoInfoConfig(JSONObject json) {
        if (json == null) {
            return;
        }
        this.request_max = json.optInt("request_max", -1);
        this.show_max = json.optInt("show_max", -1);
    }

    public int getRequest_max() {
        return request_max;
    }

    public int getShow_max() {
        return show_max;
    }
}
