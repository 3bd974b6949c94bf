/*
 * Receives attribution callbacks from the SDK that AttributionTracker.track registers. It passes
 * the channel data to the tracker's update and then tells the tracker's listener, if one is set,
 * that tracking has finished.
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.framework.util.ALogUtils;

import androidx.annotation.NonNull;

import com.kochava.base.AttributionUpdateListener;

class AttributionListener implements AttributionUpdateListener {
    final AttributionTracker tracker;

    AttributionListener(AttributionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onAttributionUpdated(@NonNull String channeldata) {
        ALogUtils.i("Attribution", "channel data is :" + channeldata);
        tracker.update(channeldata);
        if(tracker.listener !=null ){
            tracker.listener.onFinish();
        }
    }
}
