/*
 * Loads and shows a Facebook interstitial for the entry's placement id. SDK callbacks become the
 * base task's events. The display counts as the impression and is recorded with AdPolicy, and
 * dismissal is the close. isLoaded checks the state, the one-hour expiry and the SDK, so all three
 * must agree before show().
 */
package ai.zenveno.facebook_adapter;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.scenes.ads.BaseAdTask;
import ai.zenveno.adsdk.mediation.scenes.ads.LoadState;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook interstitial. Being displayed is the impression; the SDK's own impression is only
 * logged, as GoogleInterstitialAdTask does with onAdImpression.
 */
public class FacebookInterstitialTask extends BaseAdTask
{

    private InterstitialAd mInterstitialAd;

    public FacebookInterstitialTask(ZenvenoAdData taskData)
    {
        super(taskData);
        // One ad object per task; each load() requests it again.
        mInterstitialAd = new InterstitialAd(ContextUtils.application, taskData.getId());
        mInterstitialAd.setAdListener(new InterstitialAdListener()
        {
            @Override
            public void onInterstitialDisplayed(Ad ad)
            {
                onImpression();
            }

            @Override
            public void onInterstitialDismissed(Ad ad)
            {
                onClose();
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                // Qualified because the listener's own onError(Ad, AdError) hides the outer
                // onError(String).
                FacebookInterstitialTask.this.onError(adError.getErrorMessage());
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
                // Only logged, so one show does not record two impressions.
                ALogUtils.d("facebook interstitial impression.");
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
        return "FacebookInsAdTask";
    }

    @Override
    public String getSource()
    {
        return mTaskData.getSource();
    }

    @Override
    public boolean isLoaded()
    {
        // Example: an ad that reached LOADED one hour and one millisecond ago fails on expiry,
        // even if the SDK still reports it loaded.
        return mState == LoadState.LOADED
                && !isExpired()
                && mInterstitialAd.isAdLoaded();
    }

    @Override
    public void load()
    {
        super.load();
        mInterstitialAd.loadAd();
    }

    @Override
    public Object show()
    {
        // Logged through super, whose null result is ignored; this method answers true instead.
        super.show();
        mInterstitialAd.show();
        // true once the ad is asked to show, not when it appears.
        return true;
    }
}
