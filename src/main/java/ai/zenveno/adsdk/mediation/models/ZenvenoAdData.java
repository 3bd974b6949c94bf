/*
 * Holds one ad entry's id, source, type and cnt_id, read from JSON. It also holds the scene id and
 * task listener, which setters fill in later. The task built for the entry reads all of these back
 * through ITaskData.
 */
package ai.zenveno.adsdk.mediation.models;

import ai.zenveno.adsdk.mediation.scenes.TaskListener;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Ad entry built from the "ad" JSON object. With null JSON the strings are "".
 */
public class ZenvenoAdData implements Serializable, ITaskData {
    private String id = "";
    private String source = "";
    private String type = "";
    private String cntId = "";
    /**
     * Has no default, so it stays null until setSceneId is called; BaseAdTask's constructor reads
     * it to look up the scene.
     */
    private String sceneId;
    /**
     * Transient, so a deserialized copy has a null listener.
     */
    private transient TaskListener mTaskListener;

    public ZenvenoAdData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString yields "" for a missing key, so an absent key keeps the same value as the
        // defaults above.
        this.id = jsonObject.optString("id");
        this.source = jsonObject.optString("source");
        this.type = jsonObject.optString("type");
        this.cntId = jsonObject.optString("cnt_id");
    }

    @Override
    public String getCntId() {
        return cntId;
    }

    @Override
    public TaskListener getTaskListener() {
        return mTaskListener;
    }

    public void setTaskListener(TaskListener taskListener) {
        this.mTaskListener = taskListener;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public String getType() {
        return type;
    }
}
