/*
 * Builds the policy request from install info, network info and scene ids, and feeds a policy
 * string to onPolicy in either outcome: the server's body on success, or the saved copy on
 * failure. onPolicy parses the scenes, may start a log upload, sets up the ad gate and the task
 * factories, and marks the manager initialized. Only then does it replay the queued loads.
 * getScene answers from the parsed set.
 */
package ai.zenveno.adsdk.mediation;

import ai.zenveno.adsdk.LoadScheduler;
import ai.zenveno.adsdk.framework.ServerConstant;
import ai.zenveno.adsdk.framework.http.HttpUtil;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.framework.util.PrefUtils;
import ai.zenveno.adsdk.framework.util.log.LogUtil;
import ai.zenveno.adsdk.mediation.models.ZenvenoScene;
import ai.zenveno.adsdk.mediation.models.ZenvenoSceneSet;
import ai.zenveno.adsdk.mediation.tasks.AdTaskManager;
import ai.zenveno.adsdk.open.Zenveno;

import android.text.TextUtils;

import com.zenveno.monetization.AdGate;
import com.zenveno.monetization.CommonRequestParams;

/**
 * Fetches the policy, keeps its scenes and, once they are read, lets the waiting loads run.
 */
public class MediationManager {
    /**
     * Slot of the policy in the policy preferences.
     */
    private static final int POLICY_INDEX = 0;
    private static final MediationManager sInstance = new MediationManager();

    private final ZenvenoSceneSet mSceneSet = new ZenvenoSceneSet();
    /**
     * Volatile, so a thread reading isInitialized sees the value set on the callback's thread.
     */
    private volatile boolean mInitialized = false;

    private MediationManager() {
    }

    public static MediationManager getInstance() {
        return sInstance;
    }

    /**
     * Asks the server for the policy; a failed request falls back to the last policy kept.
     */
    public void init() {
        CommonRequestParams params = new CommonRequestParams();
        params.addInstallInfo();
        params.addNetworkInfo();
        // The ids are joined with commas, so ids a and b are sent as "a,b".
        params.putParam("scene_ids", TextUtils.join(",", Zenveno.mIds));

        HttpUtil http = new HttpUtil(ServerConstant.getPolicyApi(), HttpUtil.RequestMethod.POST);
        http.setParams(params);
        http.setRespCallback(new HttpUtil.RespCallback() {
            @Override
            public void onError(int code, Throwable error) {
                ALogUtils.w("fetch policy fail, code: " + code + ", use the saved one.");
                onPolicy(PrefUtils.getPolicy(POLICY_INDEX));
            }

            @Override
            public void onSuccess(int code, String body) {
                ALogUtils.i("fetch policy success.");
                // Saved before parsing, so a body that later fails to parse is still the one used
                // as the fallback next time.
                PrefUtils.savePolicy(POLICY_INDEX, body);
                PrefUtils.saveFetchPolicySuccessTime(POLICY_INDEX);
                onPolicy(body);
            }
        });
        http.execute(true);
    }

    private void onPolicy(String policy) {
        // With no policy at all, neither fetched nor saved, parsing is skipped but initialization
        // still finishes.
        if (!TextUtils.isEmpty(policy)) {
            try {
                mSceneSet.parse(policy);
            } catch (Exception e) {
                ALogUtils.w(e);
            }
        }
        if (mSceneSet.needUpload()) {
            LogUtil.getInstance().upload();
        }
        AdGate.loadInitTime();
        AdTaskManager.init();
        // Set just before replay, so the loads replayed next run against an initialized manager
        // with its scenes already read.
        mInitialized = true;
        ALogUtils.i("mediation initialized, scenes: " + mSceneSet.getSet().keySet());
        LoadScheduler.getInstance().replay();
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    /**
     * Null when the policy has no scene of that name.
     */
    public ZenvenoScene getScene(String name) {
        if (name == null) {
            return null;
        }
        return (ZenvenoScene) mSceneSet.getSet().get(name);
    }
}
