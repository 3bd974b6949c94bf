package ai.zenveno.adsdk.mediation.tasks;

import ai.zenveno.adsdk.benefits.library.IOP;
import ai.zenveno.adsdk.mediation.models.ZenvenoInfo;

/**
 * Builds the tasks of one network. Registered under getFactoryName(), which matches
 * ZenvenoInfo.getName().
 */
public interface ITaskFactory {
    ITask createTask(ZenvenoInfo info);

    IOP getIOP();

    String getFactoryName();
}
