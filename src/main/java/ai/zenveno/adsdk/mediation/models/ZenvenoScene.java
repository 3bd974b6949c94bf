package ai.zenveno.adsdk.mediation.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One scene of the policy: its config (null when the scene has none, i.e. it is closed), plan and
 * audience ids and its entries in the order they are tried.
 */
public class ZenvenoScene {
    private String mName;
    private String mPlnId = "";
    private String mAudgId = "";
    private ZenvenoSceneConfig mZenvenoSceneConfig;
    private List<ZenvenoInfo> mZenvenoInfos = new ArrayList<>();

    public ZenvenoScene(String name, JSONObject json) {
        this.mName = name;
        if (json == null) {
            return;
        }
        JSONObject config = json.optJSONObject("config");
        if (config != null) {
            mZenvenoSceneConfig = new ZenvenoSceneConfig(config);
        }
        mPlnId = json.optString("pln_id");
        mAudgId = json.optString("audg_id");
        JSONArray list = json.optJSONArray("list");
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            ZenvenoInfo info = new ZenvenoInfo(list.optJSONObject(i));
            // the entries and their payloads learn the scene they belong to here
            info.setSceneId(name);
            mZenvenoInfos.add(info);
        }
    }

    public String getName() {
        return mName;
    }

    public ZenvenoSceneConfig getZenvenoSceneConfig() {
        return mZenvenoSceneConfig;
    }

    public String getPln_id() {
        return mPlnId;
    }

    public String getAudg_id() {
        return mAudgId;
    }

    public List<ZenvenoInfo> getZenvenoInfos() {
        return mZenvenoInfos;
    }
}
