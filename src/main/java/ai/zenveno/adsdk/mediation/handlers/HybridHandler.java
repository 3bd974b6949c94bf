/*
 * Runs one load round per start call. Once the ad gate allows the request, the scene's entries are
 * taken in and a cursor walks them; each entry that passes its caps gets a task whose callbacks
 * come back through mTaskListener. A load ends the round and keeps the task and its entry for show
 * and recordLoaded. An error moves the cursor on, and running out of entries reports an error to
 * the listener. Round state is guarded by the handler's own lock, while the loaded pair and the
 * listener are volatile so they can be read without it.
 */
package ai.zenveno.adsdk.mediation.handlers;

import ai.zenveno.adsdk.framework.database.StatisticsData;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.iap.model.PayResult;
import ai.zenveno.adsdk.mediation.MediationManager;
import ai.zenveno.adsdk.mediation.models.ITaskData;
import ai.zenveno.adsdk.mediation.models.ZenvenoInfo;
import ai.zenveno.adsdk.mediation.models.ZenvenoScene;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;
import ai.zenveno.adsdk.mediation.tasks.AdTaskManager;
import ai.zenveno.adsdk.mediation.tasks.ITask;
import ai.zenveno.adsdk.mediation.tasks.ITaskFactory;
import ai.zenveno.adsdk.mediation.utils.MediationState;
import ai.zenveno.adsdk.open.ZenvenoListener;

import android.text.TextUtils;

import com.zenveno.monetization.AdGate;
import com.zenveno.monetization.AdPolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler of ZenvenoHybrid: tries the scene's entries in order, whatever their network, until one
 * loads, and shows that one. A task may answer inside its own load(), so an answer counts only
 * when it comes from the task in flight.
 */
public class HybridHandler implements IHandler {
    private final String mSceneId;
    /**
     * Volatile and copied into a local before each call, so a concurrent setListener cannot make
     * it null between the check and the call.
     */
    private volatile ZenvenoListener mListener;

    private List<ZenvenoInfo> mInfos = new ArrayList<>();
    private int mNextIndex;
    /**
     * True from start until a task loads or the entries run out; load and error callbacks that
     * arrive outside a round are ignored.
     */
    private boolean mProcessing = false;
    // the task whose load is in flight
    private ITask mCurrentTask;
    private ZenvenoInfo mCurrentInfo;
    /**
     * Set only when a round succeeds and cleared by the next start, so it can be read without the
     * lock.
     */
    private volatile ITask mLoadedTask;
    private volatile ZenvenoInfo mLoadedInfo;

    /**
     * Shared by every task of this handler. Load and error answers go to the round logic; the rest
     * pass straight to the caller's listener.
     */
    private final TaskListener mTaskListener = new TaskListener() {
        @Override
        public void onLoaded(ITask task) {
            onTaskLoaded(task);
        }

        @Override
        public void onError(ITask task, String message) {
            onTaskError(task, message);
        }

        @Override
        public void onImpression(ITask task) {
            // the real show of the scene is counted when the ad is really on screen
            AdGate.recordRealShow(mSceneId);
            ZenvenoListener listener = mListener;
            if (listener != null) {
                listener.onImpression();
            }
        }

        @Override
        public void onClick(ITask task) {
            ZenvenoListener listener = mListener;
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void onClose(ITask task) {
            ZenvenoListener listener = mListener;
            if (listener != null) {
                listener.onClose();
            }
        }

        @Override
        public void onReward(ITask task) {
            ZenvenoListener listener = mListener;
            if (listener != null) {
                listener.onReward();
            }
        }

        @Override
        public void onPay(ITask task, PayResult payResult) {
            ZenvenoListener listener = mListener;
            if (listener != null) {
                listener.onPay(payResult);
            }
        }
    };

    HybridHandler(String sceneId) {
        this.mSceneId = sceneId;
    }

    @Override
    public void setListener(ZenvenoListener listener) {
        this.mListener = listener;
    }

    @Override
    public void start() {
        // A non-empty reason means the gate refused the request; no round starts and the listener
        // hears the reason.
        String reason = AdGate.checkRequest(mSceneId);
        if (!TextUtils.isEmpty(reason)) {
            ALogUtils.w("scene: " + mSceneId + ", " + reason);
            notifyError(reason);
            return;
        }
        AdGate.recordRealRequest(mSceneId);
        synchronized (this) {
            // checkRequest found the scene
            mInfos = MediationManager.getInstance().getScene(mSceneId).getZenvenoInfos();
            mNextIndex = 0;
            // The previous result is dropped, so isLoaded reads false until this round loads.
            mLoadedTask = null;
            mLoadedInfo = null;
            mProcessing = true;
        }
        loadNext();
    }

    /**
     * Starts the next entry that passes its caps and has a task; with none left the round fails.
     */
    private void loadNext() {
        // Loops over skipped entries instead of recursing. Only the part under the lock reads and
        // advances the cursor; the caps check and task creation run outside it.
        while (true) {
            ZenvenoInfo info;
            synchronized (this) {
                if (!mProcessing) {
                    return;
                }
                if (mNextIndex >= mInfos.size()) {
                    mProcessing = false;
                    break;
                }
                info = mInfos.get(mNextIndex++);
            }
            // A non-empty answer means this entry is over a cap, so it is skipped without a task.
            String limit = AdPolicy.checkTaskLimit(info);
            if (!TextUtils.isEmpty(limit)) {
                ALogUtils.i("scene: " + mSceneId + ", skip " + info.getSource() + "(" + info.getId() + "): " + limit);
                continue;
            }
            info.setTaskListener(mTaskListener);
            ITaskFactory factory = AdTaskManager.getFactory(info.getName());
            ITask task = factory == null ? null : factory.createTask(info);
            if (task != null) {
                synchronized (this) {
                    // Recorded before load, because a task that answers inside load must already
                    // be the one in flight, or its answer is dropped.
                    mCurrentTask = task;
                    mCurrentInfo = info;
                }
                task.load();
                return;
            }
            ALogUtils.w("scene: " + mSceneId + ", no task for " + info.getName() + "(" + info.getId() + ")");
        }
        // Example: with entries A, B and C, where A is capped, B has no factory and C fails, the
        // cursor reaches 3, mProcessing turns false and this error is sent.
        ALogUtils.w("scene: " + mSceneId + ", all tasks failed.");
        notifyError("No ad loaded in scene(" + mSceneId + ").");
    }

    private void onTaskLoaded(ITask task) {
        synchronized (this) {
            // e.g. a banner refresh after the round ended
            if (!mProcessing || task != mCurrentTask) {
                return;
            }
            // Ends the round and hands over the entry that was in flight, which recordLoaded later
            // reports.
            mProcessing = false;
            mCurrentTask = null;
            mLoadedTask = task;
            mLoadedInfo = mCurrentInfo;
        }
        ALogUtils.i("scene: " + mSceneId + ", loaded by " + task.getName());
        ZenvenoListener listener = mListener;
        if (listener != null) {
            listener.onLoaded();
        }
    }

    private void onTaskError(ITask task, String message) {
        synchronized (this) {
            if (!mProcessing || task != mCurrentTask) {
                return;
            }
            // mProcessing stays true, so loadNext goes on with the following entry.
            mCurrentTask = null;
        }
        ALogUtils.i("scene: " + mSceneId + ", " + task.getName() + " failed: " + message);
        loadNext();
    }

    private void notifyError(String message) {
        ZenvenoListener listener = mListener;
        if (listener != null) {
            listener.onError(message);
        }
    }

    @Override
    public synchronized boolean isProcessing() {
        return mProcessing;
    }

    @Override
    public boolean isLoaded() {
        // Also asks the task itself, so a kept task that no longer reports loaded gives false.
        ITask task = mLoadedTask;
        return task != null && task.isLoaded();
    }

    @Override
    public Object show() {
        // The gate is checked before the loaded task. A refused show is reported to the listener,
        // while a missing ad only logs and returns null.
        String reason = AdGate.checkImpression(mSceneId);
        if (!TextUtils.isEmpty(reason)) {
            ALogUtils.w("scene: " + mSceneId + ", " + reason);
            notifyError(reason);
            return null;
        }
        ITask task = mLoadedTask;
        if (task == null) {
            ALogUtils.w("scene: " + mSceneId + ", nothing loaded to show.");
            return null;
        }
        return task.show();
    }

    /**
     * Sends a "loaded" row for the entry that loaded, if any.
     */
    @Override
    public void recordLoaded() {
        ZenvenoInfo info = mLoadedInfo;
        if (info == null) {
            return;
        }
        ZenvenoScene scene = MediationManager.getInstance().getScene(mSceneId);
        // Ad data is preferred over iap data. With neither, or with no scene, the row carries
        // empty strings in those places.
        ITaskData data = info.getAdData() != null ? info.getAdData() : info.getIapData();
        MediationState.recordEvent(new StatisticsData("content", "loaded", mSceneId,
                scene == null ? "" : scene.getPln_id(), info.getSource(), info.getId(),
                data == null ? "" : data.getCntId(), scene == null ? "" : scene.getAudg_id(), ""));
    }
}
