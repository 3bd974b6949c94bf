/*
 * Interstitial task holding either an AdMob InterstitialAd or a PublisherInterstitialAd, picked by
 * source in the constructor. InterstitialAdListener relays the SDK's load, open, click, close and
 * failure events to this task. load sends the request on whichever ad object exists, and isLoaded
 * also asks that SDK object. show hands the object to AdHook together with the scene config from
 * BenefitManager.
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.benefits.BenefitManager;
import ai.zenveno.adsdk.benefits.library.AdHook;
import ai.zenveno.adsdk.benefits.library.InterstitialAdHolder;
import ai.zenveno.adsdk.benefits.library.PublisherInterstitialAdHolder;
import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.database.StatisticsData;
import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.scenes.ads.LoadState;
import ai.zenveno.adsdk.mediation.utils.MediationState;

import com.google.android.gms.ads.AdListener;

public class GoogleInterstitialAdTask extends GoogleInterstitialBaseTask {

    private com.google.android.gms.ads.InterstitialAd admobAd;
    private com.google.android.gms.ads.doubleclick.PublisherInterstitialAd adxAd;

    /**
     * Initialized before the constructor body runs, so it can be attached to the ad object there.
     */
    private AdListener adListener = new InterstitialAdListener(this);

    public GoogleInterstitialAdTask(ZenvenoAdData taskData) {
        super(taskData);

        if (isAdmobSource()) {
            admobAd = new com.google.android.gms.ads.InterstitialAd(ContextUtils.application);
            admobAd.setAdUnitId(mTaskData.getId());
            admobAd.setAdListener(adListener);
        } else if (isAdxSource()) {
            adxAd = new com.google.android.gms.ads.doubleclick.PublisherInterstitialAd(ContextUtils.application);
            adxAd.setAdUnitId(mTaskData.getId());
            adxAd.setAdListener(adListener);
        }
    }

    @Override
    protected TaskListener createTaskListener() {
        return mTaskData.getTaskListener();
    }

    @Override
    public String getName() {
        String result = "GoogleInsAdTask";
        if (isAdmobSource()) {
            result = "AdmobInsAdTask";
        } else if (isAdxSource()) {
            result = "AdxInsAdTask";
        }
        return result;
    }

    @Override
    public String getSource() {
        return mTaskData.getSource();
    }

    @Override
    public boolean isLoaded() {
        // Adds the SDK object's own isLoaded result to the task state, so the task reports loaded
        // only when the SDK object agrees.
        return mState == LoadState.LOADED
                && !isExpired()
                && ((admobAd != null && admobAd.isLoaded())
                || (adxAd != null && adxAd.isLoaded()));
    }

    @Override
    public void load() {
        super.load();
        // Branches on which ad object was built rather than on the source; with a source matching
        // neither option, no request is sent.
        if (admobAd != null) {
            admobAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        } else if (adxAd != null) {
            adxAd.loadAd(new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder().build());
        }
    }

    @Override
    public Object show() {
        super.show();
        // Returns Boolean true once an ad object is handed to AdHook. When neither object exists,
        // it reports an impression_fail event carrying the scene, placement, source, task and
        // content ids, and returns null.
        if (admobAd != null) {
            AdHook.showAd(new InterstitialAdHolder(admobAd), BenefitManager.getSceneConfig(mTaskData.getSceneId()));
            return true;
        } else if (adxAd != null) {
            AdHook.showAd(new PublisherInterstitialAdHolder(adxAd), BenefitManager.getSceneConfig(mTaskData.getSceneId()));
            return true;
        } else {
            MediationState.reportEvent(new StatisticsData("content", "impression_fail",
                    mTaskData.getSceneId(), mScene.getPln_id(), mTaskData.getSource(), mTaskData.getId(), mTaskData.getCntId(),
                    mScene.getAudg_id(), "Google_Ins_show"));
        }
        return null;
    }

}
