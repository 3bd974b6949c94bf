/*
 * Full-screen Unity Ads task used for both interstitial and rewarded placements, keyed by the ad
 * data's id. Loading fetches nothing: it checks whether the SDK already reports the placement
 * ready and reports either success or "No fill". Showing registers this task in UnityAdHelper so
 * that SDK events reach it. From then on, start maps to impression, click to click, and finish to
 * an optional reward followed by close.
 */
package ai.zenveno.unityads_adapter;

import ai.zenveno.adsdk.framework.ModuleConnector;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.scenes.ads.BaseAdTask;
import ai.zenveno.adsdk.mediation.scenes.ads.LoadState;

import android.text.TextUtils;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public class UnityFullScreenAdTask extends BaseAdTask implements IUnityAdsExtendedListener {

    public UnityFullScreenAdTask(final ZenvenoAdData taskData) {
        super(taskData);
    }

    @Override
    protected TaskListener createTaskListener() {
        return this.mTaskData.getTaskListener();
    }

    @Override
    public void load() {
        // The base load runs first, and the result is then decided at once from the SDK readiness
        // check.
        super.load();
        if (UnityAds.isReady(mTaskData.getId())) {
            onLoaded();
        } else {
            onError("No fill");
        }
    }

    @Override
    public String getName() {
        // Only the exact type "interstitial" gives the interstitial name; any other type,
        // including null, reports as rewarded.
        return TextUtils.equals("interstitial", mTaskData.getType()) ? "UnityInsAdTask" : "UnityRewardAdTask";
    }

    @Override
    public boolean isLoaded() {
        // Needs both SDK readiness and this task's own LOADED state.
        return UnityAds.isReady(mTaskData.getId()) && mState == LoadState.LOADED;
    }

    @Override
    public Object show() {
        super.show();
        try {
            // Registered before show so that callbacks raised during show reach this task; it
            // replaces any earlier task as the listener.
            UnityAdHelper.getInstance().setListener(this);
            UnityAds.show(ModuleConnector.getInstance().getActivity(), mTaskData.getId());
        } catch (Throwable e) {
            ALogUtils.w(e);
            // A throw from registering or showing is logged and reported as false; success returns
            // true, boxed as the Object result.
            return false;
        }
        return true;
    }

    @Override
    public String getSource() {
        return "unity";
    }

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {
        onImpression();
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        // Only COMPLETED earns the reward; every finish state, including skipped or error, still
        // closes.
        if (finishState == UnityAds.FinishState.COMPLETED) {
            onReward();
        }
        onClose();
    }

    @Override
    public void onUnityAdsClick(String placementId) {
        onClick();
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

    }

    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {

    }
}
