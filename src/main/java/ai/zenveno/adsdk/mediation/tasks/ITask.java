package ai.zenveno.adsdk.mediation.tasks;

/**
 * One ad or purchase task built by a factory for a scene entry.
 */
public interface ITask {
    void load();

    Object show();

    boolean isLoaded();

    String getName();

    String getSource();
}
