/*
 * Runs a Facebook rewarded video as a mediation task. The constructor builds the ad for the data's
 * id on the application context. Its listener forwards completion, close, error, load, click and
 * impression to the matching base-task handlers. load() runs the base load before asking Facebook
 * to load. show() runs the base show and then asks Facebook to play. isLoaded requires the LOADED
 * state, an unexpired task and Facebook's own loaded flag.
 */
package ai.zenveno.facebook_adapter;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.scenes.ads.BaseAdTask;
import ai.zenveno.adsdk.mediation.scenes.ads.LoadState;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Facebook rewarded video. The SDK's impression is the task's impression (this listener has no
 * display callback), and the reward comes only on completion.
 */
public class FacebookRewardedVideoTask extends BaseAdTask
{

    private RewardedVideoAd mRewardedVideoAd;

    public FacebookRewardedVideoTask(ZenvenoAdData taskData)
    {
        super(taskData);
        // Built once in the constructor; reloads call loadAd on this same object and keep its
        // listener.
        mRewardedVideoAd = new RewardedVideoAd(ContextUtils.application, taskData.getId());
        mRewardedVideoAd.setAdListener(new RewardedVideoAdListener()
        {
            @Override
            public void onRewardedVideoCompleted()
            {
                // Only completion grants the reward. A video closed before completion reaches
                // onClose alone.
                onReward();
            }

            @Override
            public void onRewardedVideoClosed()
            {
                onClose();
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                // Qualified call: inside the listener, a plain onError would resolve to the
                // listener's own two-argument method instead of the task's.
                FacebookRewardedVideoTask.this.onError(adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                onLoaded();
            }

            @Override
            public void onAdClicked(Ad ad)
            {
                onClick();
            }

            @Override
            public void onLoggingImpression(Ad ad)
            {
                onImpression();
            }
        });
    }

    @Override
    protected TaskListener createTaskListener()
    {
        return mTaskData.getTaskListener();
    }

    @Override
    public String getName()
    {
        return "FacebookRewardAdTask";
    }

    @Override
    public String getSource()
    {
        return mTaskData.getSource();
    }

    @Override
    public boolean isLoaded()
    {
        // The task state alone is not enough. If Facebook no longer reports the ad loaded, the
        // task counts as not loaded even while its state says LOADED.
        return mState == LoadState.LOADED
                && !isExpired()
                && mRewardedVideoAd.isAdLoaded();
    }

    @Override
    public void load()
    {
        super.load();
        // The base load runs first, then the SDK request. The result arrives later through
        // onAdLoaded or onError.
        mRewardedVideoAd.loadAd();
    }

    @Override
    public Object show()
    {
        super.show();
        mRewardedVideoAd.show();
        // true once the ad is asked to show, not when it appears.
        return true;
    }
}
