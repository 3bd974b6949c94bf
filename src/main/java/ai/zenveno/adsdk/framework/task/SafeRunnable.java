/*
 * Wraps a background step so any Throwable it throws is logged and passed to handleError instead
 * of escaping run, and handleFinally runs on both paths; run is final, so subclasses supply only
 * the three steps.
 */
package ai.zenveno.adsdk.framework.task;

import ai.zenveno.adsdk.framework.util.ALogUtils;

public abstract class SafeRunnable implements Runnable {
    private static final String LOG_TAG = SafeRunnable.class.getName();

    protected abstract void doInBackground() throws Throwable;

    /**
     * set your error dealing code here
     */
    protected abstract void handleError(Throwable e);

    /**
     * set your finally code here
     */
    protected abstract void handleFinally();

    @Override
    public final void run() {
        try {
            doInBackground();
        } catch (Throwable e) {
            ALogUtils.w(e);
            handleError(e);
        } finally {
            handleFinally();
        }
    }
}
