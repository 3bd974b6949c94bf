/*
 * Loads a 50-dp-high Facebook banner for the entry's placement id. It turns the SDK's load, error,
 * click and impression callbacks into the base task's events, which report to the entry's
 * listener. load() sets the state before the network request, and isLoaded needs LOADED within the
 * hour.
 */
package ai.zenveno.facebook_adapter;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.scenes.ads.BaseBannerTask;
import ai.zenveno.adsdk.mediation.scenes.ads.LoadState;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Facebook banner. The base show() wraps the view in a BannerLayout.
 */
public class FacebookBannerTask extends BaseBannerTask
{

    private AdView mAdView;

    public FacebookBannerTask(ZenvenoAdData taskData)
    {
        super(taskData);
        // Built once with the application context, so the same view is loaded again and shown each
        // time.
        mAdView = new AdView(ContextUtils.application, taskData.getId(), AdSize.BANNER_HEIGHT_50);
        mAdView.setAdListener(new AdListener()
        {
            @Override
            public void onError(Ad ad, AdError adError)
            {
                // Qualified because the listener's own onError(Ad, AdError) hides the task's
                // onError(String) inside this anonymous class.
                FacebookBannerTask.this.onError(adError.getErrorMessage());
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
        // Events go to the listener set on the entry.
        return mTaskData.getTaskListener();
    }

    @Override
    protected View getAdView()
    {
        return mAdView;
    }

    @Override
    public String getName()
    {
        return "FacebookBannerAdTask";
    }

    @Override
    public String getSource()
    {
        return mTaskData.getSource();
    }

    @Override
    public boolean isLoaded()
    {
        return mState == LoadState.LOADED
                && !isExpired()
                && mAdView != null;
    }

    @Override
    public void load()
    {
        // Base first, so the state is LOADING before the SDK can call back.
        super.load();
        mAdView.loadAd();
    }
}
