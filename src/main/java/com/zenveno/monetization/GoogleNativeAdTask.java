/*
 * Native task with a single AdLoader, built in the constructor with AdChoices placed bottom-left.
 * The loader passes a loaded ad to NativeAdLoadedListener, which stores it here, and passes clicks
 * or failures to NativeAdListener. load sends an AdRequest or a PublisherAdRequest on that loader
 * depending on source, and show wraps whatever ad is stored.
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.scenes.ads.LoadState;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class GoogleNativeAdTask extends GoogleInterstitialBaseTask {

    /**
     * Package-private so NativeAdLoadedListener can set it; null until a load succeeds.
     */
    UnifiedNativeAd nativeAd;

    private AdLoader adLoader;

    public GoogleNativeAdTask(ZenvenoAdData taskData) {
        super(taskData);

        AdLoader.Builder builder = new AdLoader.Builder(ContextUtils.application, taskData.getId());
            builder.withNativeAdOptions(new NativeAdOptions.Builder()
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_LEFT)
                            .build()
            ).forUnifiedNativeAd(new NativeAdLoadedListener(this))
            .withAdListener(new NativeAdListener(this));
        adLoader = builder.build();
    }

    @Override
    protected TaskListener createTaskListener() {
        return mTaskData.getTaskListener();
    }

    @Override
    public String getName() {
        String result = "GoogleNativeAdTask";
        if (isAdmobSource()) {
            result = "AdmobNativeAdTask";
        } else if (isAdxSource()) {
            result = "AdxNativeAdTask";
        }
        return result;
    }

    @Override
    public String getSource() {
        return mTaskData.getSource();
    }

    @Override
    public boolean isLoaded() {
        // Requires the stored ad, the LOADED state and an unexpired ad.
        return nativeAd != null
                && mState == LoadState.LOADED
                && !isExpired();
    }

    @Override
    public void load() {
        super.load();

        // A source matching neither option sends no request.
        if (isAdmobSource()) {

            adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        } else if (isAdxSource()) {
            adLoader.loadAd(new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder().build());
        }
    }

    @Override
    public Object show() {
        super.show();
        // A null ad still yields a wrapper, whose text getters then return empty strings.
        return new GoogleNativeAdWrapper(nativeAd);
    }
}
