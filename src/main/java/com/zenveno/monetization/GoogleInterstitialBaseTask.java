/*
 * Base for the interstitial and native Google tasks, extending BaseAdTask; it tells the sources
 * apart by matching against "admob" or "googleadx", giving false for both when task data is null.
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.scenes.ads.BaseAdTask;

import android.text.TextUtils;

public abstract class GoogleInterstitialBaseTask extends BaseAdTask {
    public GoogleInterstitialBaseTask(ZenvenoAdData taskData) {
        super(taskData);
    }

    protected boolean isAdmobSource() {
        return mTaskData != null && TextUtils.equals(mTaskData.getSource(), "admob");
    }

    protected boolean isAdxSource() {
        return mTaskData != null && TextUtils.equals(mTaskData.getSource(), "googleadx");
    }
}
