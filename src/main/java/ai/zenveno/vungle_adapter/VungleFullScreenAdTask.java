/*
 * Adapts one Vungle placement to the mediation task lifecycle. load() fetches the ad through the
 * SDK and show() plays it. SDK callbacks are turned into BaseAdTask events such as onLoaded,
 * onImpression, onClick, onReward, onClose and onError.
 */
package ai.zenveno.vungle_adapter;

import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.scenes.ads.BaseAdTask;

import android.text.TextUtils;

import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

public class VungleFullScreenAdTask extends BaseAdTask {

    public VungleFullScreenAdTask(ZenvenoAdData data) {
        super(data);
    }

    @Override
    public String getName() {
        // Only the exact type string "interstitial" gives the interstitial name; any other type,
        // including null, is reported as a reward task.
        return TextUtils.equals("interstitial", mTaskData.getType()) ? "VungleInsAdTask" : "VungleRewardAdTask";
    }

    @Override
    protected TaskListener createTaskListener() {
        return mTaskData.getTaskListener();
    }

    @Override
    public void load() {
        super.load();
        if (Vungle.isInitialized()) {
            Vungle.loadAd(mTaskData.getId(), new LoadAdCallback() {
                @Override
                public void onAdLoad(String placementId) {
                    onLoaded();
                }

                @Override
                public void onError(String placementId, Throwable throwable) {
                    VungleFullScreenAdTask.this.onError(throwable.getMessage());
                }
            });
        } else {
            // If the SDK is not ready, init() is started so that later loads can succeed, but this
            // load fails at once rather than waiting.
            VungleFactory.init();
            onError("Vungle not initialized");
        }

    }

    @Override
    public Object show() {
        super.show();
        Vungle.playAd(mTaskData.getId(), new AdConfig(), new PlayAdCallback() {
            @Override
            public void onAdStart(String placementId) {
                onImpression();
            }

            @Override
            public void onAdEnd(String placementId, boolean completed, boolean clicked) {
                // On end, a click is reported before the reward, and close always comes last; a
                // completed play counts as rewarded even for interstitials.
                if (clicked) {
                    onClick();
                }
                if (completed) {
                    onReward();
                }
                onClose();
            }

            @Override
            public void onError(String placementId, Throwable throwable) {
                // the ad did not play: report the error, then close so that the caller goes on
                VungleFullScreenAdTask.this.onError(throwable.getMessage());
                onClose();
            }
        });
        // Returns true as soon as playback is requested; a failed play shows up only through
        // onError and onClose.
        return true;
    }

    @Override
    public boolean isLoaded() {
        // Readiness comes straight from the SDK for this placement id, not from whether onLoaded
        // fired.
        return Vungle.canPlayAd(mTaskData.getId());
    }

    @Override
    public String getSource() {
        return mTaskData.getSource();
    }
}
