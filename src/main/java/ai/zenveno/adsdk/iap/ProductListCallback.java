package ai.zenveno.adsdk.iap;

import ai.zenveno.adsdk.framework.http.HttpUtil;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.iap.util.ProductWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the server's product list ({"products":[{"product_id", "permanent"}]}) and asks Play for
 * the details. The listener hears exactly once: a failed request or bad JSON answers -11, and an
 * empty list answers an empty success.
 */
final class ProductListCallback implements HttpUtil.RespCallback {

    private final String mSkuType;
    private final IPay.IQueryListener mListener;

    ProductListCallback(String skuType, IPay.IQueryListener listener) {
        mSkuType = skuType;
        mListener = listener;
    }

    @Override
    public void onError(int code, Throwable error) {
        ALogUtils.iap_w("product list(" + mSkuType + ") request fail, code : " + code + ", error : " + error);
        mListener.onFail(-11, PayErrors.getMessage(-11));
    }

    @Override
    public void onSuccess(int code, String json) {
        List<ProductWrapper> products = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(json).getJSONArray("products");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ProductWrapper product = new ProductWrapper(null, null);
                product.setProduct_id(object.getString("product_id"));
                product.setPermanent(object.optBoolean("permanent", true));
                products.add(product);
            }
        } catch (Exception e) {
            // Bad JSON, a missing list or a null body.
            ALogUtils.w(e);
            mListener.onFail(-11, PayErrors.getMessage(-11));
            return;
        }

        if (products.isEmpty()) {
            ALogUtils.iap_i("product list(" + mSkuType + ") is empty.");
            mListener.onSuccess(new ArrayList());
            return;
        }
        BillingManager.querySkuDetails(products, mSkuType, mListener);
    }
}
