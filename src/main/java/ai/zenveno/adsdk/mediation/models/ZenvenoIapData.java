/*
 * Builds a purchasable item from a JSON object and exposes it as task data with source "iap". The
 * constructor copies the ids, type and sub-type, then flattens "style_data" into a map seeded with
 * the product id. In that map JSON arrays become lists of strings and all other values are kept as
 * they are. isCanBuy asks Billing whether the item is already owned.
 */
package ai.zenveno.adsdk.mediation.models;

import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.iap.Billing;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZenvenoIapData implements Serializable, ITaskData {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    private int mStyleType;
    /**
     * Raw map; for non-null JSON it always holds "product_id", unless a "product_id" key inside
     * style_data overwrites it, since the loop runs after the seed.
     */
    private HashMap mStyle = new HashMap();
    private String sceneId;
    private int sub_type;
    private String type;
    private String id;
    private String cntId;
    private TaskListener mTaskListener;

    public ZenvenoIapData(JSONObject jsonObject) {
        // Set before the null check, so a null JSON leaves cntId empty while id, type and sceneId
        // stay null.
        this.cntId = "";
        if (jsonObject == null) {
            return;
        }
        // optString yields "" and optInt yields 0 for missing keys, so an absent "style" or
        // "sub_type" becomes 0.
        this.id = jsonObject.optString("id");
        this.cntId = jsonObject.optString("cnt_id");
        this.mStyleType = jsonObject.optInt("style");
        this.type = jsonObject.optString("type");
        this.sub_type = jsonObject.optInt("sub_type");

        JSONObject styleData = jsonObject.optJSONObject("style_data");
        mStyle.put("product_id", id);
        if (styleData == null) {
            return;
        }

        Iterator<String> itSub = styleData.keys();
        while (itSub.hasNext()) {
            String subKey = itSub.next();
            Object value = styleData.opt(subKey);
            // An element for which getString throws is logged and skipped, so the list can be
            // shorter than the array.
            if (value instanceof JSONArray) {
                ArrayList subItems = new ArrayList();
                for (int i = 0; i < ((JSONArray) value).length(); i++) {
                    try {
                        subItems.add(((JSONArray) value).getString(i));
                    } catch (JSONException e) {
                        ALogUtils.w(e);
                    }
                }
                mStyle.put(subKey, subItems);
            } else {
                // Nested JSON objects and plain values are stored unconverted.
                mStyle.put(subKey, value);
            }
        }
    }

    @Override
    public String getCntId() {
        return cntId;
    }

    @Override
    public TaskListener getTaskListener() {
        return mTaskListener;
    }

    @Override
    public String getSource() {
        return "iap";
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public HashMap getStyle() {
        return mStyle;
    }

    public void setStyle(HashMap style) {
        this.mStyle = style;
    }

    public int getStyleType() {
        return mStyleType;
    }

    public void setStyleType(int mStyleType) {
        this.mStyleType = mStyleType;
    }

    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public void setTaskListener(TaskListener taskListener) {
        this.mTaskListener = taskListener;
    }

    @Override
    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Type "subs" is buyable unless Billing reports that subscription for this id. Any other type
     * with sub_type 1 is always buyable. Any other sub_type is blocked once Billing reports a
     * purchase: for example, sub_type 0 with isPurchase true gives false, while sub_type 1 gives
     * true.
     */
    public boolean isCanBuy() {
        if ("subs".equals(this.getType())) {
            if (Billing.isSubscription(this.getId())) {
                return false;
            }
            return true;
        }

        if (this.getSub_type() != 1) {
            if (Billing.isPurchase(this.getId())) {
                return false;
            }
        }
        return true;
    }
}
