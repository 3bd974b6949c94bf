package ai.zenveno.adsdk.iap.util;

import ai.zenveno.adsdk.iap.model.Item;

import com.android.billingclient.api.Purchase;

/**
 * One product: its id and permanent flag from the server list, its Play details and the owned
 * purchase, if any.
 */
public class ProductWrapper {

    private String mProductId;
    /**
     * False means a consumable. Wrappers not built from the server list count as permanent, so an
     * owned item is never consumed by mistake.
     */
    private boolean mPermanent = true;
    private Item mSkuDetails;
    private Purchase mPurchase;

    public ProductWrapper(Item skuDetails, Purchase purchase) {
        mSkuDetails = skuDetails;
        mPurchase = purchase;
    }

    /**
     * The server's id, else the sku of the details or of the purchase.
     */
    public String getProduct_id() {
        if (mProductId != null) {
            return mProductId;
        }
        if (mSkuDetails != null) {
            return mSkuDetails.getSku();
        }
        return mPurchase == null ? null : mPurchase.getSku();
    }

    public void setProduct_id(String productId) {
        mProductId = productId;
    }

    public boolean isPermanent() {
        return mPermanent;
    }

    public void setPermanent(boolean permanent) {
        mPermanent = permanent;
    }

    public Item getSkuDetails() {
        return mSkuDetails;
    }

    public void setSkuDetails(Item skuDetails) {
        mSkuDetails = skuDetails;
    }

    public Purchase getPurchase() {
        return mPurchase;
    }

    public void setPurchase(Purchase purchase) {
        mPurchase = purchase;
    }
}
