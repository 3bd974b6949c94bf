/*
 * Drives one in-app purchase offer as an ITask, with no ad SDK involved. load() records the
 * attempt with AdPolicy. It then marks the task loaded only if Billing knows the item id, telling
 * the listener onLoaded or onError. show() clears the loaded flag, registers this task as
 * PaywallActivity's pending task and starts that activity. onImpression, onClose and onPay are
 * public entry points that forward to the data's listener, and onImpression also records the show
 * with AdPolicy. Each notification is skipped when the data has no listener.
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.ModuleConnector;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.iap.Billing;
import ai.zenveno.adsdk.iap.PaywallActivity;
import ai.zenveno.adsdk.iap.model.PayResult;
import ai.zenveno.adsdk.mediation.models.ZenvenoIapData;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.tasks.ITask;

import android.app.Activity;
import android.content.Intent;

/**
 * Offers one in-app item on PaywallActivity. Loaded when Play knows the item (IapTaskFactory makes
 * none for an owned one); loads and shows are counted with AdPolicy, and the pay result reaches the
 * listener's onPay.
 */
public class IapTask implements ITask {

    private final ZenvenoIapData mIapData;
    /**
     * True only between a successful load and the next load or show.
     */
    private boolean mLoaded;

    public IapTask(ZenvenoIapData iapData) {
        mIapData = iapData;
    }

    public ZenvenoIapData getIapData() {
        return mIapData;
    }

    @Override
    public void load() {
        log("load", "");
        // Cleared first, so a failed lookup leaves the task unloaded even if an earlier load
        // succeeded.
        mLoaded = false;
        // Counted before the item lookup, so loads that fail on a missing item are recorded too.
        AdPolicy.recordLoad(mIapData);
        if (Billing.getItem(mIapData.getId()) == null) {
            onError("Can not found item " + mIapData.getId() + ".");
            return;
        }
        mLoaded = true;
        log("loaded", "");
        TaskListener listener = mIapData.getTaskListener();
        if (listener != null) {
            listener.onLoaded(this);
        }
    }

    /**
     * Opens the paywall from the current activity, else from the application in a new task.
     */
    @Override
    public Object show() {
        log("show", "");
        // Once shown, the offer needs a fresh load before isLoaded reports true again.
        mLoaded = false;
        // Registered before the activity is started, so the task is in place by the time the
        // paywall is launched.
        PaywallActivity.setPendingTask(this);
        Activity activity = ModuleConnector.getInstance().getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, PaywallActivity.class));
        } else {
            Intent intent = new Intent(ContextUtils.application, PaywallActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextUtils.application.startActivity(intent);
        }
        return true;
    }

    @Override
    public boolean isLoaded() {
        return mLoaded;
    }

    @Override
    public String getName() {
        return "IapTask";
    }

    @Override
    public String getSource() {
        return mIapData.getSource();
    }

    public void onImpression() {
        log("impression", "");
        // The show is recorded with AdPolicy only when onImpression is called, not when show()
        // runs.
        AdPolicy.recordShow(mIapData);
        TaskListener listener = mIapData.getTaskListener();
        if (listener != null) {
            listener.onImpression(this);
        }
    }

    public void onClose() {
        log("close", "");
        TaskListener listener = mIapData.getTaskListener();
        if (listener != null) {
            listener.onClose(this);
        }
    }

    public void onPay(PayResult payResult) {
        // payResult must be non-null here, because its code and message are read for the log
        // before the listener is told.
        log("pay", "code : " + payResult.getCode() + ", msg : " + payResult.getMsg());
        TaskListener listener = mIapData.getTaskListener();
        if (listener != null) {
            listener.onPay(this, payResult);
        }
    }

    private void onError(String message) {
        log("error", message);
        TaskListener listener = mIapData.getTaskListener();
        if (listener != null) {
            listener.onError(this, message);
        }
    }

    private void log(String pos, String message) {
        // Every log line carries the data's type, source, scene id and item id, with pos naming
        // the step.
        ALogUtils.ad_i(mIapData.getType(), getSource(), pos, mIapData.getSceneId(), mIapData.getId(), message);
    }
}
