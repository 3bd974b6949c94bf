/*
 * Loads a MoPub banner view for the data's ad unit and gives it to the base banner task through
 * getAdView. The view is built once, on the application context, in the constructor. Its listener
 * maps load, failure, click, expand and collapse to the base handlers. load() needs
 * MopubInitializer to be done first. Otherwise it only starts SDK initialization and reports an
 * error, so a later load is needed once init has finished. isLoaded checks the state, expiry and
 * that the view exists.
 */
package ai.zenveno.mopub_adapter;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.scenes.ads.BaseBannerTask;
import ai.zenveno.adsdk.mediation.scenes.ads.LoadState;

import android.view.View;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

/**
 * As the Google banner: an expanded banner counts as the impression and its collapse as the close.
 */
public class MopubBannerTask extends BaseBannerTask {

    private MoPubView mAdView;

    public MopubBannerTask(ZenvenoAdData data) {
        super(data);
        mAdView = new MoPubView(ContextUtils.application);
        mAdView.setAdUnitId(data.getId());
        mAdView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                onLoaded();
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                // The MoPub error code's string form becomes the error message.
                onError(errorCode.toString());
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                onClick();
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                onImpression();
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
                onClose();
            }
        });
    }

    @Override
    protected TaskListener createTaskListener() {
        return mTaskData.getTaskListener();
    }

    @Override
    protected View getAdView() {
        return mAdView;
    }

    @Override
    public String getName() {
        return "MopubBannerAdTask";
    }

    @Override
    public String getSource() {
        return mTaskData.getSource();
    }

    @Override
    public void load() {
        super.load();
        // super.load() has already run when this check fails, so even a load rejected for missing
        // init has passed through the base load.
        if (!MopubInitializer.getInstance().isInitialized()) {
            // As for Vungle, init is only kicked off and this load fails at once.
            MopubInitializer.getInstance().initSdk();
            onError("Mopub not initialized");
            return;
        }
        mAdView.loadAd();
    }

    @Override
    public boolean isLoaded() {
        // mAdView is assigned only in the constructor, so in practice the state and expiry decide.
        // No MoPub-side readiness check is made for banners.
        return mState == LoadState.LOADED && !isExpired() && mAdView != null;
    }
}
