/*
 * Starts the Vungle SDK with the key from ModuleConnector and builds full-screen ad tasks for
 * interstitial and rewarded-video requests. The constructor calls init(), and the isIniting flag
 * keeps it to one attempt at a time. On an init error the main-thread handler calls init() again a
 * second later, so retries go on until one succeeds.
 */
package ai.zenveno.vungle_adapter;

import ai.zenveno.adsdk.benefits.library.IOP;
import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.ModuleConnector;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.mediation.models.ZenvenoInfo;
import ai.zenveno.adsdk.mediation.tasks.ITask;
import ai.zenveno.adsdk.mediation.tasks.ITaskFactory;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;

public class VungleFactory implements ITaskFactory {
    /**
     * Set before Vungle.init and cleared in both result callbacks; while it is true, further
     * init() calls do nothing.
     */
    static boolean isIniting;

    // retries the SDK initialization after a failed attempt
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            VungleFactory.init();
        }
    };

    public static void init() {
        // With an empty key nothing starts and no retry is scheduled.
        if (!isIniting && !TextUtils.isEmpty(ModuleConnector.getInstance().getVungleKey())) {
            isIniting = true;
            Vungle.init(ModuleConnector.getInstance().getVungleKey(), ContextUtils.application, new InitCallback() {

                @Override
                public void onSuccess() {
                    isIniting = false;
                    ALogUtils.d("Vungle init success.");
                }

                @Override
                public void onError(Throwable throwable) {
                    ALogUtils.d("Vungle init error. " + throwable.getMessage());
                    isIniting = false;
                    // The flag is cleared first so that the delayed init() is not skipped;
                    // handleMessage ignores the message id and just calls init().
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {

                }
            });
        }
    }

    public VungleFactory() {
        init();
    }

    @Override
    public IOP getIOP() {
        return null;
    }

    @Override
    public ITask createTask(ZenvenoInfo info) {
        // A null info or missing ad data yields no task, and so do task types other than the two
        // full-screen ones below.
        if (info == null || info.getAdData() == null) {
            ALogUtils.w("VungleFactory create task fail. because info : " + info);
            return null;
        }
        switch (info.getTaskType()) {
            case AD_INTERSTITIAL:
            case AD_REWRADVIDEO:
                return new VungleFullScreenAdTask(info.getAdData());
        }
        return null;
    }

    @Override
    public String getFactoryName() {
        return "vungle";
    }
}
