/*
 * Requests a MoPub native ad for the data's ad unit through one MoPubNative built in the
 * constructor. A successful load attaches an event listener to the returned NativeAd, which
 * forwards impression and click to the task. It then stores the ad in nativeAd and calls onLoaded.
 * A failure goes to onError with the code's text. load() needs MopubInitializer done; otherwise it
 * starts init and fails at once. show() wraps the stored ad in a MopubNativeAdWrapper for
 * rendering.
 */
package ai.zenveno.mopub_adapter;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.scenes.ads.BaseAdTask;
import ai.zenveno.adsdk.mediation.scenes.ads.LoadState;

import android.view.View;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

/**
 * Impression and click come from the native ad's event listener once MopubIOP's processor has
 * bound it.
 */
public class MopubNativeTask extends BaseAdTask {

    /**
     * Null until the first successful load, and replaced by each later one. isLoaded and show read
     * it.
     */
    NativeAd nativeAd;

    private MoPubNative mMoPubNative;

    public MopubNativeTask(ZenvenoAdData data) {
        super(data);
        mMoPubNative = new MoPubNative(ContextUtils.application, data.getId(),
                new MoPubNative.MoPubNativeNetworkListener() {
                    @Override
                    public void onNativeLoad(NativeAd ad) {
                        // The event listener is attached before the ad is stored and before
                        // onLoaded, so it is in place before any caller can show the ad.
                        ad.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                            @Override
                            public void onImpression(View view) {
                                // MopubNativeTask.this is required because the event listener's
                                // own onImpression(View) and onClick(View) shadow the task's
                                // methods.
                                MopubNativeTask.this.onImpression();
                            }

                            @Override
                            public void onClick(View view) {
                                MopubNativeTask.this.onClick();
                            }
                        });
                        nativeAd = ad;
                        onLoaded();
                    }

                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        // The NativeErrorCode's string form becomes the error message. nativeAd
                        // keeps any ad from an earlier success.
                        onError(errorCode.toString());
                    }
                });
    }

    @Override
    protected TaskListener createTaskListener() {
        return mTaskData.getTaskListener();
    }

    @Override
    public String getName() {
        return "MopubNativeAdTask";
    }

    @Override
    public String getSource() {
        return mTaskData.getSource();
    }

    @Override
    public void load() {
        super.load();
        if (!MopubInitializer.getInstance().isInitialized()) {
            // As for Vungle, init is only kicked off and this load fails at once.
            MopubInitializer.getInstance().initSdk();
            onError("Mopub not initialized");
            return;
        }
        mMoPubNative.makeRequest();
    }

    @Override
    public Object show() {
        super.show();
        // Before any successful load the wrapper holds null, and it then yields empty strings and
        // a null rating.
        return new MopubNativeAdWrapper(nativeAd);
    }

    @Override
    public boolean isLoaded() {
        // No SDK readiness call is made for native ads, so the stored ad's presence stands in for
        // it.
        return nativeAd != null
                && mState == LoadState.LOADED
                && !isExpired();
    }
}
