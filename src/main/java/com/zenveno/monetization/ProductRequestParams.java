/*
 * Holds the fields for a product or purchase request and turns them into a parameter map in
 * getParams. Fields come from the constructors, the setters or RequestParamsBuilder. Only
 * non-empty strings and a positive plan id are included.
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.framework.http.IReqParam;
import ai.zenveno.adsdk.framework.util.SdkUtils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ProductRequestParams implements IReqParam {

    private Context context;

    /**
     * When true, getParams sends only the package and the type, if one is set.
     */
    boolean minimal = false;
    private String productId;
    private String dataSignature;
    private String purchaseData;
    private static final int DAY_MILLIS = 1000*60*60*24;
    private int iapPlanId;

    private String type;



    public ProductRequestParams(Context context ){
        this.context = context;
    }

    public void setProductId(String productId) {
        this.productId = productId ;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    /**
     * Builds a new map on each call from the current field values. For example, with minimal set
     * and type "sub", the map holds only pkg and type.
     */
    @Override
    public Map getParams() {
        Map<String, Object> params = new HashMap();
        params.put("pkg",  SdkUtils.getPackageName(context));
        if(!TextUtils.isEmpty(type)){
            params.put("type", type);
        }
        if(minimal) return params;
        params.put("v", SdkUtils.getAppVerCode(context));
        params.put("sv", 17);
        params.put("c", SdkUtils.getCountry(context));
        params.put("model", Build.MODEL);
        params.put("tz", SdkUtils.getCurrentTimeZone());
        if(!TextUtils.isEmpty(productId)){
            params.put("product_id",productId );
        }
        if(!TextUtils.isEmpty(dataSignature)){
            params.put("data_signature",dataSignature );
        }
        if(!TextUtils.isEmpty(purchaseData)){
            params.put("purchase_data", purchaseData);
        }
        // A plan id that was never set stays 0 and is left out.
        if(iapPlanId>0){
            params.put("iap_plan_id", iapPlanId);
        }
        return params;
    }




    public void setType(String type) {
        this.type = type;
    }

    public void setDataSignature(String dataSignature) {
        this.dataSignature = dataSignature;
    }

    public ProductRequestParams(Context context, String productId) {
        this.context = context;
        this.productId = productId;
    }


    /**
     * Fills the signature, purchase data and plan id. productId and type stay null unless they are
     * set later.
     */
    public ProductRequestParams(Context context, String dataSignature, String purchaseData, int iapPlanId){
        this.context = context;
        this.dataSignature = dataSignature;
        this.purchaseData = purchaseData;
        this.iapPlanId = iapPlanId;
    }
}
