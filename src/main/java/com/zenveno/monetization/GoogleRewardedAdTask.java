package com.zenveno.monetization;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.database.StatisticsData;
import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.scenes.ads.LoadState;
import ai.zenveno.adsdk.mediation.utils.MediationState;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Rewarded video on the legacy rewarded API. Events come through RewardedAdListener, and the
 * reward comes from onRewarded.
 */
public class GoogleRewardedAdTask extends GoogleInterstitialBaseTask {

    private RewardedVideoAd rewardedAd;

    public GoogleRewardedAdTask(ZenvenoAdData taskData) {
        super(taskData);

        // Only admob and googleadx build the ad. For any other source it stays null, so load sends
        // nothing and isLoaded is always false.
        if (isAdmobSource() || isAdxSource()) {
            rewardedAd = MobileAds.getRewardedVideoAdInstance(ContextUtils.application);
            rewardedAd.setRewardedVideoAdListener(new RewardedAdListener(this));
        }
    }

    @Override
    protected TaskListener createTaskListener() {
        return mTaskData.getTaskListener();
    }

    @Override
    public String getName() {
        String result = "GoogleRewardAdTask";
        if (isAdmobSource()) {
            result = "AdmobRewardAdTask";
        } else if (isAdxSource()) {
            result = "AdxRewardAdTask";
        }
        return result;
    }

    @Override
    public String getSource() {
        return mTaskData.getSource();
    }

    @Override
    public boolean isLoaded() {
        // As for interstitials, the Google ad itself must also report loaded.
        return mState == LoadState.LOADED
                && !isExpired()
                && rewardedAd != null && rewardedAd.isLoaded();
    }

    @Override
    public void load() {
        super.load();
        if (isAdmobSource()) {
            rewardedAd.loadAd(mTaskData.getId(), new com.google.android.gms.ads.AdRequest.Builder().build());
        } else if (isAdxSource()) {
            rewardedAd.loadAd(mTaskData.getId(), new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder().build());
        }
    }

    @Override
    public Object show() {
        super.show();
        if (rewardedAd != null) {
            rewardedAd.show();
            return true;
        } else {
            // No ad object for a source other than admob or googleadx: reports impression_fail
            // and returns null, as GoogleInterstitialAdTask does.
            MediationState.reportEvent(new StatisticsData("content", "impression_fail",
                    mTaskData.getSceneId(), mScene.getPln_id(), mTaskData.getSource(), mTaskData.getId(), mTaskData.getCntId(),
                    mScene.getAudg_id(), "Google_Reward_show"));
        }
        return null;
    }
}
