/*
 * Contract every paywall view implements: fill itself from a key map, and forward purchase
 * outcomes to a listener.
 */
package ai.zenveno.adsdk.iap.style;

import ai.zenveno.adsdk.iap.IPay;

import java.util.Map;

public interface IStyle {
    void setData(Map data);

    void setPayListener(IPay.IPayListener listener);
}
