/*
 * Starts attribution tracking and turns the result into stored campaign fields and a debug upload.
 * track registers the SDK with an AttributionListener, and that listener's callback feeds update.
 * update can also be called with empty input, in which case it pulls the current attribution
 * itself. It parses the network, the agency id and the campaign names, and saves each non-empty
 * value to the common preferences. It then posts the raw data, along with app and device fields,
 * to the debug API.
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.ServerConstant;
import ai.zenveno.adsdk.framework.http.HttpUtil;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.framework.util.PrefUtils;
import ai.zenveno.adsdk.framework.util.SdkUtils;
import ai.zenveno.adsdk.framework.util.Tools;
import ai.zenveno.adsdk.open.Zenveno;
import ai.zenveno.adsdk.track.ITrackListener;
import ai.zenveno.adsdk.track.ITracker;

import android.net.Uri;
import android.text.TextUtils;

import com.kochava.base.Tracker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AttributionTracker implements ITracker {



    /**
     * Set by track and read by AttributionListener to report completion. It is null until track
     * runs.
     */
    ITrackListener listener;

    @Override
    public void track(ITrackListener listener) {

        this.listener = listener;
        Tracker.configure(new Tracker.Configuration(ContextUtils.application)
                .setAppGuid(Zenveno.trackerKey)
                .setAttributionUpdateListener(new AttributionListener(this)));


    }


    /**
     * System.nanoTime of the last pulled-attribution upload. It limits that path to one upload
     * every 5 seconds.
     */
    private volatile long lastQueryNanos = 0;

    @Override
    public void update(String rawData){
        String type = "";
        // Empty input means a pull rather than a callback. The data is fetched here, and the type
        // label changes, which also decides the throttling below.
        if(TextUtils.isEmpty(rawData)){
            rawData = Tracker.getAttribution();
            type = "getAttribution";
        }else {
            type = "onAttributionUpdated";
        }
        ALogUtils.i("kochava", rawData);


        String campaign = "";
        String campaignGroupName = "";
        String campaignName = "";
        String agencyNetworkID = "";
        // A parse failure is logged, and any fields read before the failure are still saved below.
        try {
            JSONObject jsonObject = new JSONObject(rawData);
            if(jsonObject.has("network"))
                campaign = jsonObject.optString("network");
            if (jsonObject.has("agency_network_id")) {
                agencyNetworkID = jsonObject.optString("agency_network_id");
            }
            if(jsonObject.has("original_request")){
                String original_request = jsonObject.optString("original_request");
                // original_request may hold either a JSON object or a query string. Both forms
                // yield the same two campaign fields.
                if(!TextUtils.isEmpty(original_request)){
                    try{
                        JSONObject ob = new JSONObject(original_request);
                        if(ob.has("campaign_name")){
                            campaignName = ob.optString("campaign_name");
                        }
                        if(ob.has("campaign_group_name")){
                            campaignGroupName = ob.optString("campaign_group_name");
                        }
                    }catch (JSONException e){
                        // not JSON: read it as a URL query string
                        Uri uri = Uri.parse("http://www.sample-site.example/post.html?" + original_request);
                        // Putting a dummy URL in front lets Uri parse the text as a query. For
                        // example, campaign_name=a&campaign_group_name=b gives a and b, and a
                        // missing key gives null.
                        campaignName = uri.getQueryParameter("campaign_name");
                        campaignGroupName = uri.getQueryParameter("campaign_group_name");
                    }
                }
            }
        }catch (Exception e){
            ALogUtils.w(e);
        }

        // Only non-empty values overwrite stored ones, so an update that lacks a field keeps the
        // earlier value.
        if(!Tools.isEmpty(campaign)){
            PrefUtils.setCommonSP(ContextUtils.application, "moj_campaign", campaign);
        }
        if(!Tools.isEmpty(campaignGroupName)){
            PrefUtils.setCommonSP(ContextUtils.application, "moj_campaign_group_name", campaignGroupName);
        }
        if(!Tools.isEmpty(campaignName)){
            PrefUtils.setCommonSP(ContextUtils.application, "moj_campaign_name", campaignName);
        }
        if (!Tools.isEmpty(agencyNetworkID)) {
            PrefUtils.setCommonSP(ContextUtils.application, "moj_agency_network_id", agencyNetworkID);
        }

        // Uploads only when there is raw data. Callback updates are never throttled, but a pulled
        // update within 5 seconds of the previous pulled upload is skipped.
        if(!Tools.isEmpty(rawData)){
            long now = System.nanoTime();
            if("getAttribution".equals(type)){
                ALogUtils.i("debug : "+(now - lastQueryNanos));
                // For example, with pulls 2 s apart only the first is sent. A skipped pull leaves
                // the timer unchanged, so a pull 6 s after the first is sent again.
                if(now - lastQueryNanos < TimeUnit.SECONDS.toNanos(5)){
                    return;
                }
                lastQueryNanos = now;
            }
            Map<String, Object> debugMap = new HashMap<>();
            debugMap.put("pkg", SdkUtils.getPackageName(ContextUtils.application));
            debugMap.put("v", SdkUtils.getAppVerCode(ContextUtils.application));
            debugMap.put("sv", 17);
            debugMap.put("android_id", SdkUtils.getAndroidId(ContextUtils.application));
            debugMap.put("c", SdkUtils.getCountry(ContextUtils.application));
            debugMap.put("type", type);
            debugMap.put("chn", campaign);
            debugMap.put("raw_data", rawData);

            HttpUtil upload = new HttpUtil(ServerConstant.getDebugApi(), HttpUtil.RequestMethod.POST);
            upload.setPostJson();
            // The map is wrapped in TrackerParams, which returns it unchanged as the JSON body.
            upload.setParams(new TrackerParams(this, debugMap));
            upload.execute(false);
        }

    }
}
