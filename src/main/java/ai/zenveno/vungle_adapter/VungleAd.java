/*
 * Holds a placement id and play callback so show() can later ask the Vungle SDK to play that ad
 * with a default AdConfig.
 */
package ai.zenveno.vungle_adapter;

import ai.zenveno.adsdk.benefits.library.IAd;
import ai.zenveno.adsdk.framework.util.ALogUtils;

import com.vungle.warren.AdConfig;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import java.io.Serializable;

public class VungleAd implements IAd, Serializable {
    String          id;
    PlayAdCallback  callback;

    public VungleAd(String id, PlayAdCallback callback) {
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void    show() {
        // Any throwable from the SDK is only logged, so show() never throws to its caller.
        try {
            Vungle.playAd(id, new AdConfig(), callback);
        } catch (Throwable throwable) {
            ALogUtils.w(throwable);
        }
    }
}
