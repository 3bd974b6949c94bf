package ai.zenveno.adsdk.track;

import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.framework.util.SdkUtils;

/**
 * Logs the campaign once attribution has been stored; later requests send it as "chn".
 */
class TrackCallback implements ITrackListener {
    @Override
    public void onFinish() {
        ALogUtils.i("Attribution", "finished, chn: " + SdkUtils.getNetwork());
    }
}
