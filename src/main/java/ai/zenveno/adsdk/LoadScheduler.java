package ai.zenveno.adsdk;

import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.mediation.MediationManager;
import ai.zenveno.adsdk.mediation.models.BaseZenvenoModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the models whose load came before mediation was initialized, each once, and loads them
 * again when MediationManager is ready.
 */
public class LoadScheduler {
    private static final LoadScheduler sInstance = new LoadScheduler();

    private final Set<BaseZenvenoModel> mPending = new LinkedHashSet<>();

    private LoadScheduler() {
    }

    public static LoadScheduler getInstance() {
        return sInstance;
    }

    public void addPending(BaseZenvenoModel model) {
        synchronized (mPending) {
            mPending.add(model);
        }
        ALogUtils.i("scene: " + model.getId() + ", waits for mediation init.");
        // init may have finished between the model's check and this add
        if (MediationManager.getInstance().isInitialized()) {
            replay();
        }
    }

    /**
     * Loads every waiting model once, in the order they came.
     */
    public void replay() {
        List<BaseZenvenoModel> models;
        synchronized (mPending) {
            models = new ArrayList<>(mPending);
            mPending.clear();
        }
        for (BaseZenvenoModel model : models) {
            model.load();
        }
    }
}
