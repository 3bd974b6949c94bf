/*
 * Gives read access to an entry's ids, source, type and scene, and to the listener its task
 * reports to.
 */
package ai.zenveno.adsdk.mediation.models;

import ai.zenveno.adsdk.mediation.scenes.TaskListener;

public interface ITaskData {
    String getCntId();

    TaskListener getTaskListener();

    String getSource();

    String getId();

    String getSceneId();

    String getType();
}
