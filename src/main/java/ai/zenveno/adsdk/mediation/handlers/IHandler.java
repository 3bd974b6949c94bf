package ai.zenveno.adsdk.mediation.handlers;

import ai.zenveno.adsdk.open.ZenvenoListener;

/**
 * Runs one scene for a model: loads its entries and shows the one that loaded.
 */
public interface IHandler {
    void setListener(ZenvenoListener listener);

    void start();

    boolean isProcessing();

    boolean isLoaded();

    Object show();

    void recordLoaded();
}
