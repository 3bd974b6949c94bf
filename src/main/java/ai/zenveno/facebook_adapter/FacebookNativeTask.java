/*
 * Wraps a Facebook NativeAd in the mediation task lifecycle. The constructor builds the ad for the
 * data's id on the application context and routes its listener callbacks to the base task's
 * onError, onLoaded, onClick and onImpression. load() runs the base load and then asks Facebook to
 * load. show() hands back a FacebookNativeAdWrapper over the same ad object. isLoaded needs the
 * task state, freshness and Facebook's own loaded flag to agree.
 */
package ai.zenveno.facebook_adapter;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.scenes.ads.BaseAdTask;
import ai.zenveno.adsdk.mediation.scenes.ads.LoadState;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * Facebook native ad. show() answers a FacebookNativeAdWrapper, which ZenvenoNativeAdLayout hands
 * to FacebookNativeAdProcessor by its "facebook" source.
 */
public class FacebookNativeTask extends BaseAdTask
{

    private NativeAd mNativeAd;

    public FacebookNativeTask(ZenvenoAdData taskData)
    {
        super(taskData);
        // The ad and its listener are created once per task, so every later load and show uses the
        // same NativeAd.
        mNativeAd = new NativeAd(ContextUtils.application, taskData.getId());
        mNativeAd.setAdListener(new NativeAdListener()
        {
            // Media download is ignored; loading is reported only through onAdLoaded.
            @Override
            public void onMediaDownloaded(Ad ad)
            {
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                // Qualified with the outer class because the listener's own onError(Ad, AdError)
                // would otherwise shadow the task's onError(String). Only the message text is
                // passed on.
                FacebookNativeTask.this.onError(adError.getErrorMessage());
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
        return "FacebookNativeAdTask";
    }

    @Override
    public String getSource()
    {
        return mTaskData.getSource();
    }

    @Override
    public boolean isLoaded()
    {
        // All three must hold: task state LOADED, the task not expired, and Facebook still
        // reporting the ad as loaded.
        return mState == LoadState.LOADED
                && !isExpired()
                && mNativeAd.isAdLoaded();
    }

    @Override
    public void load()
    {
        super.load();
        mNativeAd.loadAd();
    }

    @Override
    public Object show()
    {
        super.show();
        // Each call returns a new wrapper around the same NativeAd, so repeated shows share one
        // ad.
        return new FacebookNativeAdWrapper(mNativeAd);
    }
}
