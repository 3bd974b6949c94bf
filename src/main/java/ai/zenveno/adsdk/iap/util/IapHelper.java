/*
 * Shows and hides one non-cancelable progress dialog. Every call becomes a Runnable on the main
 * looper, so the dialog is touched only on the main thread, and a hide posted after a show runs
 * after it. An activity passed to showLoading wins; otherwise the one from attachActivity is used.
 */
package ai.zenveno.adsdk.iap.util;

import ai.zenveno.adsdk.framework.util.ALogUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * The modal loading dialog around buy, verify and consume-then-buy. Both calls are posted to the
 * main looper in order; hideLoading may be called any number of times.
 */
public class IapHelper {

    /**
     * Weak, so an attached activity that is destroyed can still be collected.
     */
    private static WeakReference<Activity> sAttached;
    private static ProgressDialog sDialog;
    private static Handler sHandler;

    private IapHelper() {
    }

    /**
     * The activity used when showLoading is given none.
     */
    public static void attachActivity(Activity activity) {
        sAttached = new WeakReference<>(activity);
    }

    public static void showLoading(final Activity activity) {
        post(new Runnable() {
            @Override
            public void run() {
                Activity host = activity;
                if (host == null && sAttached != null) {
                    host = sAttached.get();
                }
                // A finishing activity cannot host a new dialog, so the show is dropped with a
                // warning.
                if (host == null || host.isFinishing()) {
                    ALogUtils.iap_w("No activity for the loading dialog.");
                    return;
                }
                // At most one dialog at a time; a second show while one is up does nothing.
                if (sDialog != null && sDialog.isShowing()) {
                    return;
                }
                sDialog = new ProgressDialog(host);
                sDialog.setMessage("Loading...");
                sDialog.setCancelable(false);
                sDialog.show();
            }
        });
    }

    public static void hideLoading() {
        post(new Runnable() {
            @Override
            public void run() {
                if (sDialog == null) {
                    return;
                }
                try {
                    if (sDialog.isShowing()) {
                        sDialog.dismiss();
                    }
                } catch (Throwable throwable) {
                    // Its activity is already gone.
                    ALogUtils.w(throwable);
                }
                // Cleared even when dismiss threw, so the next show builds a fresh dialog.
                sDialog = null;
            }
        });
    }

    /**
     * Synchronized so callers on different threads create the handler only once.
     */
    private static synchronized void post(Runnable runnable) {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        sHandler.post(runnable);
    }
}
