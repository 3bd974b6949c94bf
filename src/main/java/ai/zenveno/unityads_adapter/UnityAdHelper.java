/*
 * Process-wide slot holding the single Unity Ads listener that UnityAdFactory's SDK callback
 * forwards to. Setting a listener replaces the previous one, and the slot may be null.
 */
package ai.zenveno.unityads_adapter;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public class UnityAdHelper {

    private static final UnityAdHelper INSTANCE = new UnityAdHelper();

    public IUnityAdsExtendedListener getListener() {
        return listener;
    }

    public void setListener(IUnityAdsExtendedListener listener) {
        this.listener = listener;
    }

    private IUnityAdsExtendedListener listener;

    public static UnityAdHelper getInstance() {
        return INSTANCE;
    }
}
