/*
 * Turns a task description into the Google task for its type: interstitial, rewarded video, banner
 * or native, each built from the description's ad data. The factory also names itself "google" and
 * hands out its IOP.
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.benefits.library.IOP;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.models.ZenvenoInfo;
import ai.zenveno.adsdk.mediation.tasks.ITask;
import ai.zenveno.adsdk.mediation.tasks.ITaskFactory;

public class GoogleTaskFactory implements ITaskFactory {


    /**
     * One IOP instance per factory, returned on every getIOP call.
     */
    private GoogleIOP iop = new GoogleIOP();
    @Override
    public ITask createTask(ZenvenoInfo zenvenoInfo) {
        ITask result = null;
        // Missing info or ad data logs a warning and yields null; an unlisted task type also
        // yields null, but without a log.
        if (zenvenoInfo != null && zenvenoInfo.getAdData() != null) {
            ZenvenoAdData adData = zenvenoInfo.getAdData();
            switch (zenvenoInfo.getTaskType()) {
                case AD_INTERSTITIAL:
                    result = new GoogleInterstitialAdTask(adData);
                    break;
                case AD_REWRADVIDEO:
                    result = new GoogleRewardedAdTask(adData);
                    break;
                case AD_BANNER:
                    result = new GoogleBannerAdTask(adData);
                    break;
                case AD_NATIVE:
                    result = new GoogleNativeAdTask(adData);
                    break;
                default:
                    break;
            }
        } else {
            ALogUtils.w("GoogleFactory create task fail. because info : " + zenvenoInfo);
        }
        return result;
    }

    @Override
    public IOP getIOP() {
        return iop;
    }

    @Override
    public String getFactoryName() {
        return "google";
    }
}
