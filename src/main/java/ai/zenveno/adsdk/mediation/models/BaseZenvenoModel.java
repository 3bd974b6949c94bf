/*
 * Abstract base for one ad scene that loads and shows through an IHandler, which HandlerFactory
 * builds lazily from getType() and the scene id on the first load or show. load() wraps
 * realLoad(). realLoad() rejects an empty scene id and queues the model with LoadScheduler while
 * MediationManager is uninitialized. Otherwise it refuses a new load while the handler is
 * processing or isPause is set, and when it proceeds it sets isPause and starts the handler.
 * isPause is shared with PauseHandler, which clears it on the main thread.
 */
package ai.zenveno.adsdk.mediation.models;

import ai.zenveno.adsdk.LoadScheduler;
import ai.zenveno.adsdk.framework.database.StatisticsData;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.mediation.MediationManager;
import ai.zenveno.adsdk.mediation.handlers.IHandler;
import ai.zenveno.adsdk.mediation.handlers.HandlerFactory;
import ai.zenveno.adsdk.mediation.utils.MediationState;
import ai.zenveno.adsdk.open.ZenvenoListener;
import ai.zenveno.adsdk.open.ErrorMessage;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenveno.monetization.AdGate;

public abstract class BaseZenvenoModel {
    private String sceneId;
    /**
     * Created on the first load or show that finds it null, then reused by every later call;
     * nothing shown here resets it.
     */
    private IHandler mIHandler;
    private ZenvenoListener mZenvenoListener;

    /**
     * Posts to the main looper; its delayed message is what ends the pause set in realLoad.
     */
    private Handler mHandler;
    // blocks further loads until the handler clears it 3 seconds after a load starts
    boolean isPause = false;
    public BaseZenvenoModel() {
        mHandler = new PauseHandler(this, Looper.getMainLooper());
    }

    public String getId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public abstract int getType();

    public ZenvenoListener getListener() {
        return mZenvenoListener;
    }

    /**
     * A null listener is also cleared on an existing handler at once, while a non-null one only
     * reaches the handler on the next load.
     */
    public void setZenvenoListener(ZenvenoListener zenvenoListener) {
        this.mZenvenoListener = zenvenoListener;
        if (zenvenoListener == null && this.mIHandler != null) {
            this.mIHandler.setListener(null);
        }
    }

    /**
     * Shares lazy handler creation with realLoad, so showing before any load still builds a
     * handler; if the factory returns null, code 2001 is recorded and null is returned.
     */
    private Object realShow() {
        if (mIHandler == null) {
            mIHandler = HandlerFactory.createHandler(getType(), this.getId());
        }
        if (mIHandler != null) {
            return mIHandler.show();
        }
        MediationState.recordEvent(new StatisticsData("plan", "impression_fail", this.sceneId, "", "", "", "", "", "2001"));
        return null;
    }

    private void realLoad() {
        if (TextUtils.isEmpty(this.sceneId)) {
            ALogUtils.w("Can not load an empty sceneId, Please check it.");
            MediationState.recordEvent(new StatisticsData("plan", "request_fail", sceneId, "", "", "", "", "", "1001"));
            if (null != this.mZenvenoListener) {
                this.mZenvenoListener.onError(ErrorMessage.ERROR_INTERNAL_ERROR_0.getMsg());
            }
            return;
        }
        // Not an error: no listener callback is made, and LoadScheduler holds the model until
        // initialization.
        if (!MediationManager.getInstance().isInitialized()) {
            LoadScheduler.getInstance().addPending(this);
            return;
        }

        if (mIHandler == null) {
            mIHandler = HandlerFactory.createHandler(getType(), this.getId());
        }
        if (mIHandler != null) {
            // The check and the setting of isPause happen under one lock, so two concurrent load
            // calls cannot both pass and both start the handler.
            synchronized (this) {
                if (mIHandler.isProcessing() || isPause) {
                    ALogUtils.w("scene: " + sceneId + ", there are tasks running in the scenario.");
                    if (mZenvenoListener != null) {
                        mZenvenoListener.onError(ErrorMessage.ERROR_LOADING.getMsg());
                    }
                    return;
                }
                ALogUtils.i("scene: " + this.sceneId + ", start loading.");
                AdGate.recordCallRequest(sceneId);
                isPause = true;
                // Example: a load at 0 s sets the pause, and a second load at 2 s gets
                // ERROR_LOADING even if the first has finished; from about 3 s on it proceeds
                // unless the handler is still processing.
                mHandler.sendEmptyMessageDelayed(1, 3000);
            }

            // Set on every load so the handler reports to whichever listener is current at that
            // time.
            mIHandler.setListener(getListener());
            mIHandler.start();
        } else {
            ALogUtils.w("scene: " + this.sceneId + ", can not found handler.");
            MediationState.recordEvent(new StatisticsData("plan", "request_fail", sceneId, "", "", "", "", "", "2001"));
            if (mZenvenoListener != null) {
                mZenvenoListener.onError(ErrorMessage.ERROR_INTERNAL_ERROR_1.getMsg());
            }
        }
    }

    public boolean isLoaded() {
        return mIHandler != null && mIHandler.isLoaded();
    }

    /**
     * Any Exception from realLoad, including one thrown by the handler's start, is recorded with
     * code 2002 and reported as "internal error".
     */
    public void load() {
        try {
            realLoad();
        } catch (Exception e) {
            ALogUtils.w(e);
            MediationState.recordEvent(new StatisticsData("plan", "request_fail", sceneId, "", "", "", "", "", "2002"));
            if (mZenvenoListener != null) {
                mZenvenoListener.onError("internal error");
            }
        }
    }

    /**
     * The show call is recorded before realShow, so it is counted even when no handler can be
     * built.
     */
    public Object show() {
        ALogUtils.i("show scene: " + this.sceneId);
        AdGate.recordCallShow(sceneId);
        return realShow();
    }

    public void recordLoaded() {
        if (mIHandler != null) {
            mIHandler.recordLoaded();
        }
    }
}
