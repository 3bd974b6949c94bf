/*
 * Creates Unity Ads tasks for the mediation layer and starts the Unity Ads SDK. Interstitial and
 * rewarded-video requests share one full-screen task class, and other types get null. Constructing
 * the factory initializes the SDK with the activity and Unity key from ModuleConnector, or, when
 * no activity exists yet, queues a retry on the main looper after 1000 ms. SDK events reach a
 * single callback object that forwards each one to whatever listener UnityAdHelper holds at that
 * moment; UnityFullScreenAdTask puts itself there when it shows.
 */
package ai.zenveno.unityads_adapter;

import ai.zenveno.adsdk.benefits.library.IOP;
import ai.zenveno.adsdk.framework.ModuleConnector;
import ai.zenveno.adsdk.framework.ServerConstant;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.mediation.models.ZenvenoInfo;
import ai.zenveno.adsdk.mediation.tasks.ITask;
import ai.zenveno.adsdk.mediation.tasks.ITaskFactory;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public class UnityAdFactory implements ITaskFactory {

    @Override
    public ITask createTask(final ZenvenoInfo info) {
        // A null request or one without ad data is refused with a warning and null.
        if (info == null || info.getAdData() == null) {
            ALogUtils.w("UnityAdFactory create task fail. because info : " + info);
            return null;
        }
        // Stays null for banner, native or any other type, and that null is returned.
        UnityFullScreenAdTask task = null;
        switch (info.getTaskType()) {
            case AD_INTERSTITIAL:
                // fall through
            case AD_REWRADVIDEO:
                task = new UnityFullScreenAdTask(info.getAdData());
                break;
            default:
                break;
        }
        return task;
    }

    public UnityAdFactory() {

        // mHandler is set by its field initializer before this constructor body runs, even though
        // it is declared below. Removing first and then posting keeps at most one retry message
        // pending.
        if (ModuleConnector.getInstance().getActivity() == null) {
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 1000);
            return;
        }
        init();
    }

    /**
     * Any message, whatever its code, runs init on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            init();
        }
    };

    /**
     * The callback object keeps no task reference; each event looks up UnityAdHelper's listener
     * when it arrives, so it goes to the most recently registered listener or is dropped when none
     * is set. The last argument enables Unity test mode when the test server is in use.
     */
    private static void init() {
        UnityAds.initialize(ModuleConnector.getInstance().getActivity(), ModuleConnector.getInstance().getUnityKey(), new IUnityAdsExtendedListener() {
            @Override
            public void onUnityAdsClick(String placementId) {
                if (UnityAdHelper.getInstance().getListener() != null) {
                    UnityAdHelper.getInstance().getListener().onUnityAdsClick(placementId);
                }
            }

            @Override
            public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
                if (UnityAdHelper.getInstance().getListener() != null) {
                    UnityAdHelper.getInstance().getListener().onUnityAdsPlacementStateChanged(placementId, oldState, newState);
                }
            }

            @Override
            public void onUnityAdsReady(String placementId) {
                // Readiness is logged before it is forwarded.
                ALogUtils.d("UnityAd", placementId + " is ready.");
                if (UnityAdHelper.getInstance().getListener() != null) {
                    UnityAdHelper.getInstance().getListener().onUnityAdsReady(placementId);
                }
            }

            @Override
            public void onUnityAdsStart(String placementId) {
                if (UnityAdHelper.getInstance().getListener() != null) {
                    UnityAdHelper.getInstance().getListener().onUnityAdsStart(placementId);
                }
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
                if (UnityAdHelper.getInstance().getListener() != null) {
                    UnityAdHelper.getInstance().getListener().onUnityAdsFinish(placementId, state);
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                if (UnityAdHelper.getInstance().getListener() != null) {
                    UnityAdHelper.getInstance().getListener().onUnityAdsError(error, message);
                }
            }
        }, ServerConstant.isTestServer());
    }

    @Override
    public String getFactoryName() {
        return "unity";
    }

    @Override
    public IOP getIOP() {
        // This network provides no IOP.
        return null;
    }
}
