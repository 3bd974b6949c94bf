package ai.zenveno.adsdk.iap;

import ai.zenveno.adsdk.iap.model.Item;

/**
 * One pending purchase: the item, the caller's listener and the plan id sent as iap_plan_id.
 */
class PurchaseRequest {

    final IPay.IPayListener listener;
    final int requestCode;
    private final Item mItem;
    /**
     * Never null, even when the caller gave no listener, so failures are still logged.
     */
    private final IPay.IPayListener mPayListener;

    PurchaseRequest(Item item, IPay.IPayListener listener, int requestCode) {
        this.mItem = item;
        this.listener = listener;
        this.requestCode = requestCode;
        this.mPayListener = new PayResultListener(this);
    }

    Item getItem() {
        return mItem;
    }

    IPay.IPayListener getPayListener() {
        return mPayListener;
    }
}
