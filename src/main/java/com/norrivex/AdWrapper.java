/*
 * Wraps one SDK hybrid ad object for a scene id, starting loads and relaying the SDK's callbacks.
 * isLoading blocks a second load() until onLoaded or onError clears it, so repeated requests start
 * one SDK load at a time. Show and loaded checks go straight to the SDK object. When no listener
 * is set, a callback only updates the flag.
 */
package com.norrivex;

import ai.zenveno.adsdk.iap.model.PayResult;
import ai.zenveno.adsdk.open.ZenvenoHybrid;
import ai.zenveno.adsdk.open.ZenvenoListener;

import android.util.Log;

/**
 * Wraps one ZenvenoHybrid scene and forwards its callbacks to the single current listener.
 */
public class AdWrapper implements IAdWrapper {
    private IAdWrapper.Listener mListener;
    private ZenvenoHybrid mAd;
    private boolean isLoading = false;
    private String mSceneId;

    private static String TAG = "调用信息ADWrapper";

    public AdWrapper(String scene_id) {
        mSceneId = scene_id;
        mAd = new ZenvenoHybrid();
        mAd.setSceneId(mSceneId);
        mAd.setZenvenoListener(new ZenvenoListener() {
            @Override
            public void onLoaded() {
                // Clearing the flag here and in onError is what lets the next load() through;
                // until one of them fires, load() returns without doing anything.
                isLoading = false;
                if (mListener != null) {
                    mListener.onLoaded();
                }
            }

            public void onImpression() {
                if (mListener != null) {
                    mListener.onImpression();
                }
            }

            @Override
            public void onError(String message) {
                isLoading = false;
                if (message == null) {
                    Log.e(TAG, "onError");
                } else {
                    Log.e(TAG, "onError " + message);
                }
                if (mListener != null) {
                    mListener.onError();
                }
            }

            // Clicks are not relayed, so listeners never see a click event.
            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
                if (mListener != null) {
                    mListener.onClose();
                }
            }

            @Override
            public void onReward() {
                // The base ZenvenoListener handler runs first, then the listener is told.
                super.onReward();
                if (mListener != null) {
                    mListener.onReward();
                }
            }

            @Override
            public void onPay(PayResult payResult) {
                super.onPay(payResult);
                if (mListener != null) {
                    mListener.onPay(payResult);
                }
            }
        });
    }

    public void setListener(final IAdWrapper.Listener listener) {
        mListener = listener;
    }

    public boolean isLoaded() {
        if (mAd == null) {
            return false;
        }
        return mAd.isLoaded();
    }

    public Object show() {

        // Returns whatever the SDK's show() gives; the banner caller casts it to BannerLayout and
        // the other callers ignore it.
        return mAd.show();
    }

    public void load() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        mAd.load();
    }
}
