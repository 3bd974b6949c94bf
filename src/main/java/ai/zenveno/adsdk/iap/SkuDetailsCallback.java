/*
 * Handles a SKU details query started by BillingManager.querySkuDetails. Each returned SkuDetails
 * is matched by id to the wrapper that asked for it, and that wrapper gets its details and is
 * cached both in memory and in preferences. The caller receives a list of new Items for the
 * matched SKUs only.
 */
package ai.zenveno.adsdk.iap;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.framework.util.PrefUtils;
import ai.zenveno.adsdk.iap.model.Item;
import ai.zenveno.adsdk.iap.util.ProductWrapper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SkuDetailsCallback implements SkuDetailsResponseListener {

    final List<ProductWrapper> products;
    final IPay.IQueryListener listener;

    SkuDetailsCallback(List<ProductWrapper> products, IPay.IQueryListener listener) {
        this.products = products;
        this.listener = listener;
    }

    public void onSkuDetailsResponse(int code, List<SkuDetails> skuList) {
        if (code == BillingClient.BillingResponseCode.OK) {
            List<Item> items = new ArrayList();
            ALogUtils.iap_i("GP item update success.");
            Iterator<SkuDetails> it = skuList.iterator();
            while (it.hasNext()) {
                SkuDetails details = it.next();
                ALogUtils.iap_i(details.toString());
                Iterator<ProductWrapper> iterator = products.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        ProductWrapper product = iterator.next();
                        // Only the first wrapper with this id is updated; details with no matching
                        // wrapper are left out of the result.
                        if (product.getProduct_id().equals(details.getSku())) {
                            product.setSkuDetails(new Item(details));
                            // The wrapper and the result list get separate Item instances built
                            // from the same details.
                            Item item = new Item(details);
                            items.add(item);
                            String json = details.toString();
                            // The first 12 characters of toString() are dropped and the rest is
                            // stored under the SKU; BillingManager.getProduct later reads this
                            // string from the same preferences file and parses it with new
                            // SkuDetails.
                            json = json.substring(12);//去头
                            PrefUtils.setSP(ContextUtils.application, "moj_pay_sdk_cache", item.getSku(), json);
                            BillingManager.skuCache.put(details.getSku(), product);
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            listener.onSuccess(items);
        } else {
            // A code other than OK fails with the client's code, and nothing is cached.
            listener.onFail(code, "query fail, " + PayErrors.getMessage(code));
        }
    }
}
