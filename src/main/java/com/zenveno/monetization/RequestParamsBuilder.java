/*
 * Fluent builder around a single ProductRequestParams. Each setter writes straight into that
 * object and returns the builder. build returns the same object, not a copy, so later setter calls
 * still change it.
 */
package com.zenveno.monetization;

import android.content.Context;

public class RequestParamsBuilder {

    ProductRequestParams params;

    public RequestParamsBuilder(Context context){
        params = new ProductRequestParams(context);
    }

    public RequestParamsBuilder setDataSignature(String dataSignature){
        params.setDataSignature(dataSignature);
        return this;
    }

    public RequestParamsBuilder setProductId(String productId){
        params.setProductId(productId);
        return this;
    }

    public RequestParamsBuilder setPurchaseData(String purchaseData){
        params.setPurchaseData(purchaseData);
        return this;
    }

    public RequestParamsBuilder setType(String type) {
        params.setType(type);
        return this;
    }

    /**
     * Unboxes the Boolean, so passing null throws NullPointerException.
     */
    public RequestParamsBuilder setMinimal(Boolean minimal){
        params.minimal = minimal;
        return this;
    }

    public ProductRequestParams build(){
        return params;
    }

}
