package ai.zenveno.mopub_adapter;

import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.scenes.ads.BaseAdTask;
import ai.zenveno.adsdk.mediation.scenes.ads.LoadState;

import com.mopub.mobileads.MoPubRewardedVideos;

/**
 * MoPub answers rewarded videos through one global listener, so the task registers its adapter
 * with the router under its ad unit id.
 */
public class MopubRewardedTask extends BaseAdTask {

    public MopubRewardedTask(ZenvenoAdData data) {
        super(data);
    }

    @Override
    protected TaskListener createTaskListener() {
        return mTaskData.getTaskListener();
    }

    @Override
    public String getName() {
        return "MopubRewardAdTask";
    }

    @Override
    public String getSource() {
        return mTaskData.getSource();
    }

    @Override
    public void load() {
        super.load();
        // The last task loaded for an ad unit id gets its answers.
        MopubSdkInitListener.ROUTER.addListener(mTaskData.getId(), new MopubRewardedListenerAdapter(this));
        if (!MopubInitializer.getInstance().isInitialized()) {
            // As for Vungle, init is only kicked off and this load fails at once.
            MopubInitializer.getInstance().initSdk();
            onError("Mopub not initialized");
            return;
        }
        MoPubRewardedVideos.loadRewardedVideo(mTaskData.getId());
    }

    @Override
    public Object show() {
        super.show();
        MoPubRewardedVideos.showRewardedVideo(mTaskData.getId());
        return true;
    }

    @Override
    public boolean isLoaded() {
        return mState == LoadState.LOADED
                && !isExpired()
                && MoPubRewardedVideos.hasRewardedVideo(mTaskData.getId());
    }
}
