/*
 * Parses the configuration JSON for all scenes. If a channel is given and no campaign was saved,
 * the channel is stored as the campaign. The parse then records the upload flag, passes the click
 * limit to AdPolicy, and builds one ZenvenoScene per key under "scenes" into a concurrent map. A
 * JSONException is only printed, so steps done before it stay applied.
 */
package ai.zenveno.adsdk.mediation.models;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.IMojModel;
import ai.zenveno.adsdk.framework.util.PrefUtils;
import ai.zenveno.adsdk.framework.util.Tools;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenveno.monetization.AdPolicy;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ZenvenoSceneSet implements IMojModel {
    /**
     * Keyed by scene name; parse adds or replaces entries but never removes ones from an earlier
     * parse.
     */
    private ConcurrentHashMap mSet = new ConcurrentHashMap();
    private boolean upload = false;

    public ConcurrentHashMap getSet() {
        return mSet;
    }

    public boolean needUpload() {
        return upload;
    }

    public void setSet(ConcurrentHashMap set) {
        mSet = set;
    }

    @Override
    public void parse(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            // Defaults to 0 when missing, and that 0 is still passed to AdPolicy.
            int click_control_max = json.optInt("click_control_max", 0);
            String chn = json.optString("chn", "");
            if (!Tools.isEmpty(chn)) {
                SharedPreferences sp = PrefUtils.getCommonSP(ContextUtils.application);
                String campaign = sp.getString("moj_campaign", "");
                // only store the channel when no campaign was saved before
                if (TextUtils.isEmpty(campaign)) {
                    PrefUtils.setCommonSP(ContextUtils.application, "moj_campaign", chn);
                }
            }
            // Read before "scenes", so it is kept even when that key is missing and parsing stops.
            this.upload = json.optBoolean("upload_log", false);
            AdPolicy.setClickLimit(click_control_max);
            // An absent or non-object "scenes" throws JSONException, caught below.
            JSONObject scenes = json.getJSONObject("scenes");
            Iterator<String> it = scenes.keys();
            while (it.hasNext()) {
                String name = it.next();
                // A scene value that is not an object reaches ZenvenoScene as null.
                mSet.put(name, new ZenvenoScene(name, scenes.optJSONObject(name)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
