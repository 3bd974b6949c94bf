/*
 * Collects one statistics row as request parameters that HttpUtil reads through IReqParam. The
 * LinkedHashMap keeps insertion order, so the query or form body lists keys in the order the
 * constructor puts them.
 */
package ai.zenveno.adsdk.framework.database;

import ai.zenveno.adsdk.framework.http.IReqParam;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One statistics row, sent as request parameters.
 */
public class StatisticsData implements IReqParam {
    private final Map<String, Object> mParams = new LinkedHashMap<>();

    /**
     * Null arguments are stored as null values; HttpUtil's toQuery sends them as empty values.
     */
    public StatisticsData(String category, String action, String sceneId, String plnId, String source,
                          String adId, String cntId, String audgId, String code) {
        mParams.put("category", category);
        mParams.put("action", action);
        mParams.put("scene_id", sceneId);
        mParams.put("pln_id", plnId);
        mParams.put("source", source);
        mParams.put("id", adId);
        mParams.put("cnt_id", cntId);
        mParams.put("audg_id", audgId);
        mParams.put("code", code);
    }

    /**
     * A blacklist row: the source was banned after clickLimit clicks.
     */
    public StatisticsData(String source, int clickLimit) {
        mParams.put("category", "blacklist");
        mParams.put("source", source);
        mParams.put("click_limit", clickLimit);
    }

    @Override
    public Map getParams() {
        return mParams;
    }
}
