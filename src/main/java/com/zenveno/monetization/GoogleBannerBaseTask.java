/*
 * Banner base that lets subclasses tell the two Google sources apart by matching the source string
 * against "admob" or "googleadx"; null task data gives false for both.
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.scenes.ads.BaseBannerTask;

import android.text.TextUtils;

public abstract class GoogleBannerBaseTask extends BaseBannerTask {
    public GoogleBannerBaseTask(ZenvenoAdData taskData) {
        super(taskData);
    }

    protected boolean isAdmobSource() {
        return mTaskData != null && TextUtils.equals(mTaskData.getSource(), "admob");
    }

    protected boolean isAdxSource() {
        return mTaskData != null && TextUtils.equals(mTaskData.getSource(), "googleadx");
    }
}
