/*
 * Builds the common parameter map sent with server requests. getParams adds app credentials,
 * package, versions, country, environment, device id, model and time zone. Callers may add
 * install, network or custom fields before that. Every call writes into the one map the instance
 * holds, so earlier keys survive and a key with the same name is overwritten.
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.ServerConstant;
import ai.zenveno.adsdk.framework.http.IReqParam;
import ai.zenveno.adsdk.framework.util.PrefUtils;
import ai.zenveno.adsdk.framework.util.SdkUtils;
import ai.zenveno.adsdk.open.Zenveno;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class CommonRequestParams implements IReqParam {
    private Map params = new HashMap();

    public void putParam(String key, Object value){
        params.put(key, value);
    }

    public void addInstallInfo(){
        params.put("d", PrefUtils.getInstallDays());

        int fv = PrefUtils.getFirstVer();
        // uu is 1 only when a first version was recorded and the current version code is higher,
        // for example first 10 and now 12.
        boolean uu = fv > 0 && SdkUtils.getAppVerCode(ContextUtils.application) > fv;
        params.put("uu", uu ? 1 : 0);

        params.put("uv", SdkUtils.isVpnUsed() ? 1 : 0);
    }

    @Override
    public Map getParams() {
        params.put("app_id", Zenveno.mAppId);
        params.put("app_secret", Zenveno.mAppSecret);
        params.put("pkg",  SdkUtils.getPackageName(ContextUtils.application));
        params.put("v", SdkUtils.getAppVerCode(ContextUtils.application));
        params.put("sv", 17);
        params.put("c", SdkUtils.getCountry(ContextUtils.application));
        params.put("env", ServerConstant.getServer());
        params.put("android_id", SdkUtils.getAndroidId(ContextUtils.application));
        params.put("model", Build.MODEL);
        params.put("tz", SdkUtils.getCurrentTimeZone());
        return params;
    }

    public void addNetworkInfo() {
        params.put("chn", SdkUtils.getNetwork());
        params.put("agency_network_id", SdkUtils.getAgencyNetworkId());
    }
}
