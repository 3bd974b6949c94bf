/*
 * Base of the ad tasks: it tracks the load state and the load time. Loads, shows and clicks are
 * recorded with AdPolicy. Each network callback that a subclass routes here is passed to the
 * TaskListener returned by createTaskListener. Subclasses call load() through super before
 * starting their own network request.
 */
package ai.zenveno.adsdk.mediation.scenes.ads;

import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.mediation.MediationManager;
import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.models.ZenvenoScene;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.tasks.ITask;

import com.zenveno.monetization.AdPolicy;

/**
 * Common state of an ad task. Every event is recorded with AdPolicy where it counts and passed to
 * the listener from createTaskListener().
 */
public abstract class BaseAdTask implements ITask {
    /**
     * A loaded ad is offered for one hour.
     */
    private static final long EXPIRE_MS = 60 * 60 * 1000L;

    public ZenvenoAdData mTaskData;
    protected LoadState mState = LoadState.IDLE;
    protected ZenvenoScene mScene;
    /**
     * Zero until the first onLoaded, so before any load the current time minus 0 exceeds an hour
     * and isExpired is true.
     */
    private long mLoadedTime;

    public BaseAdTask(ZenvenoAdData taskData) {
        this.mTaskData = taskData;
        // The entry's scene id must already be set when the task is built, because the scene is
        // looked up once, here.
        this.mScene = MediationManager.getInstance().getScene(taskData.getSceneId());
    }

    protected abstract TaskListener createTaskListener();

    @Override
    public void load() {
        mState = LoadState.LOADING;
        log("load", "");
        // Recorded at request time, before any result arrives.
        AdPolicy.recordLoad(mTaskData);
    }

    @Override
    public Object show() {
        log("show", "");
        return null;
    }

    protected boolean isExpired() {
        // Example: loaded at t, then checked at t + 3,600,001 ms, the difference passes EXPIRE_MS
        // and the ad is expired; at exactly one hour it is still fresh.
        return System.currentTimeMillis() - mLoadedTime > EXPIRE_MS;
    }

    public void onLoaded() {
        mState = LoadState.LOADED;
        mLoadedTime = System.currentTimeMillis();
        log("loaded", "");
        // The listener is fetched for each event and may be null; then the event is only logged,
        // and the state still changes.
        TaskListener listener = createTaskListener();
        if (listener != null) {
            listener.onLoaded(this);
        }
    }

    public void onError(String message) {
        mState = LoadState.FAILED;
        log("error", message);
        TaskListener listener = createTaskListener();
        if (listener != null) {
            listener.onError(this, message);
        }
    }

    public void onImpression() {
        log("impression", "");
        AdPolicy.recordShow(mTaskData);
        TaskListener listener = createTaskListener();
        if (listener != null) {
            listener.onImpression(this);
        }
    }

    public void onClick() {
        log("click", "");
        AdPolicy.recordClick(mTaskData);
        TaskListener listener = createTaskListener();
        if (listener != null) {
            listener.onClick(this);
        }
    }

    public void onClose() {
        log("close", "");
        TaskListener listener = createTaskListener();
        if (listener != null) {
            listener.onClose(this);
        }
    }

    public void onReward() {
        log("reward", "");
        TaskListener listener = createTaskListener();
        if (listener != null) {
            listener.onReward(this);
        }
    }

    private void log(String pos, String message) {
        ALogUtils.ad_i(mTaskData.getType(), getSource(), pos, mTaskData.getSceneId(), mTaskData.getId(), message);
    }
}
