/*
 * Unity Ads banner task that takes its task listener from the ad data, supplies no ad view, and
 * reports its name and source as fixed strings.
 */
package ai.zenveno.unityads_adapter;

import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.scenes.ads.BaseBannerTask;

import android.view.View;

public class UnityBannerAdTask extends BaseBannerTask {


    public UnityBannerAdTask(final ZenvenoAdData taskData) {
        super(taskData);
    }

    @Override
    protected TaskListener createTaskListener() {
        return mTaskData.getTaskListener();
    }

    @Override
    protected View getAdView() {
        return null;
    }

    @Override
    public String getName() {
        return "UnityBannerAdTask";
    }

    @Override
    public String getSource() {
        return "unity";
    }

    @Override
    public boolean isLoaded() {
        // Always false, whatever the SDK reports, so this task never counts as loaded.
        return false;
    }
}
