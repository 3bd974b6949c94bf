/*
 * Holds the result of one purchase attempt: the Purchase, an id, the billing response code and a
 * message, all set once in the constructor. isSuccess holds only when the code equals
 * BillingResponseCode.OK.
 */
package ai.zenveno.adsdk.iap.model;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

public class PayResult {

    private int mCode;
    private String msg;
    private Purchase mPurchase;
    private String id;

    public PayResult(Purchase purchase, String id, int code, String msg) {
        mPurchase = purchase;
        mCode = code;
        this.msg = msg;
        this.id = id;
    }

    public int getCode(){
        return mCode;
    }

    public String getId() {
        return id;
    }

    public String getMsg(){
        return msg;
    }

    public Purchase getPurchase(){
        return mPurchase;
    }

    public boolean isSuccess() {
        return mCode == BillingClient.BillingResponseCode.OK;
    }
}
