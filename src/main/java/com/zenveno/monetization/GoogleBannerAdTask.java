/*
 * Banner task that builds either an AdMob AdView or a PublisherAdView, chosen by the task's
 * source, and routes the view's events through BannerAdListener back to this task. load sends the
 * request on whichever view exists, isLoaded reports readiness, and getAdView exposes the view. A
 * source matching neither option builds no view, so load then sends nothing.
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.util.ScreenUtil;
import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.scenes.ads.LoadState;

import android.view.View;

import com.google.android.gms.ads.AdListener;

public class GoogleBannerAdTask extends GoogleBannerBaseTask {

    private com.google.android.gms.ads.AdView admobView;
    private com.google.android.gms.ads.doubleclick.PublisherAdView adxView;

    /**
     * Set during field initialization, before the constructor body runs, so it already exists when
     * the views register it.
     */
    private AdListener adListener = new BannerAdListener(this);

    public GoogleBannerAdTask(ZenvenoAdData taskData) {
        super(taskData);

        if (isAdmobSource()) {
            admobView = new com.google.android.gms.ads.AdView(ContextUtils.application);
            admobView.setAdUnitId(taskData.getId());
            admobView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            admobView.setAdListener(adListener);
        } else if (isAdxSource()) {
            adxView = new com.google.android.gms.ads.doubleclick.PublisherAdView(ContextUtils.application);
            adxView.setAdUnitId(taskData.getId());
            adxView.setAdSizes(com.google.android.gms.ads.AdSize.BANNER);
            adxView.setAdListener(adListener);
        }
    }

    @Override
    protected TaskListener createTaskListener() {
        return mTaskData.getTaskListener();
    }

    @Override
    protected View getAdView() {
        // Null when the source matched neither branch in the constructor.
        return admobView == null ? adxView  : admobView;
    }

    @Override
    public String getName() {
        String result = "GoogleBannerAdTask";
        if (isAdmobSource()) {
            result = "AdmobBannerAdTask";
        } else if (isAdxSource()) {
            result = "AdxBannerAdTask";
        }
        return result;
    }

    @Override
    public String getSource() {
        return mTaskData.getSource();
    }

    @Override
    public boolean isLoaded() {
        boolean result = false;
        // Requires the LOADED state, an unexpired ad and a built view for the current source; any
        // other source gives false.
        if (mState == LoadState.LOADED && !isExpired()) {
            if (isAdmobSource()) {
                result = admobView != null;
            } else if (isAdxSource()) {
                result = adxView != null;
            }
        }
        return result;
    }

    @Override
    public void load() {
        // The base load runs before the width check, so even a banner rejected for width goes
        // through it.
        super.load();

        // Screens narrower than 330 dp send no request. The listener's failure callback is called
        // directly with a fixed code, which sends the task down its normal error path.
        if (ScreenUtil.getScreenWidth(ContextUtils.application) < ScreenUtil.dip2px(330.0F)) {
            adListener.onAdFailedToLoad(10086);
            return;
        }

        if (isAdmobSource()) {

            admobView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        } else if (isAdxSource()) {
            adxView.loadAd(new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder().build());
        }
    }
}
