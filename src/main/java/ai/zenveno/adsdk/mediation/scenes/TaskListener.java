package ai.zenveno.adsdk.mediation.scenes;

import ai.zenveno.adsdk.iap.model.PayResult;
import ai.zenveno.adsdk.mediation.tasks.ITask;

/**
 * Task events, each carrying the task that raised it.
 */
public interface TaskListener {
    void onLoaded(ITask task);

    void onError(ITask task, String message);

    void onImpression(ITask task);

    void onClick(ITask task);

    void onClose(ITask task);

    void onReward(ITask task);

    void onPay(ITask task, PayResult payResult);
}
