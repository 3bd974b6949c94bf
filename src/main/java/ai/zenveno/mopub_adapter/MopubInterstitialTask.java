/*
 * Loads and shows a MoPub interstitial for the data's ad unit. Unlike the banner and native tasks,
 * the MoPubInterstitial is created lazily inside load(), from the activity ModuleConnector holds
 * at that moment. It is created only after MopubInitializer reports done. Its listener maps
 * loaded, failed, shown, clicked and dismissed to onLoaded, onError, onImpression, onClick and
 * onClose. show() and isLoaded both allow a null interstitial and answer false for it.
 */
package ai.zenveno.mopub_adapter;

import ai.zenveno.adsdk.framework.ModuleConnector;
import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.scenes.ads.BaseAdTask;
import ai.zenveno.adsdk.mediation.scenes.ads.LoadState;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MopubInterstitialTask extends BaseAdTask {

    /**
     * Null until the first load that finds the SDK initialized. Later loads reuse it, along with
     * its listener and the activity it was built with.
     */
    private MoPubInterstitial mInterstitial;

    public MopubInterstitialTask(ZenvenoAdData data) {
        super(data);
    }

    @Override
    protected TaskListener createTaskListener() {
        return mTaskData.getTaskListener();
    }

    @Override
    public String getName() {
        return "MopubInsAdTask";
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
        // MoPub's interstitial needs an activity, so it is built on the first load.
        if (mInterstitial == null) {
            // The activity is read only here, on creation, and is not refreshed on later loads.
            mInterstitial = new MoPubInterstitial(ModuleConnector.getInstance().getActivity(), mTaskData.getId());
            mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    onLoaded();
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    onError(errorCode.toString());
                }

                @Override
                public void onInterstitialShown(MoPubInterstitial interstitial) {
                    onImpression();
                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {
                    onClick();
                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                    onClose();
                }
            });
        }
        // Each load, including the first, issues a new request on the same interstitial object.
        mInterstitial.load();
    }

    @Override
    public Object show() {
        // The base show runs even when no interstitial exists yet. In that case show returns
        // false.
        super.show();
        // true once MoPub takes the show, not when the ad appears.
        return mInterstitial != null && mInterstitial.show();
    }

    @Override
    public boolean isLoaded() {
        // MoPub's own isReady must agree with the task state. A null interstitial, meaning no load
        // has run since init, makes this false.
        return mState == LoadState.LOADED
                && !isExpired()
                && mInterstitial != null && mInterstitial.isReady();
    }
}
