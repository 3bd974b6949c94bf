/*
 * Builds MoPub-backed ad tasks for the mediation layer, choosing the task class from the request's
 * task type and passing it the request's ad data. Constructing the factory starts MoPub setup
 * through the shared initializer, which keeps retrying until an activity exists. getIOP returns
 * the same MopubIOP instance on every call.
 */
package ai.zenveno.mopub_adapter;

import ai.zenveno.adsdk.benefits.library.IOP;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.mediation.models.ZenvenoInfo;
import ai.zenveno.adsdk.mediation.tasks.ITask;
import ai.zenveno.adsdk.mediation.tasks.ITaskFactory;

public class MopubFactory implements ITaskFactory {

    private IOP iopProvider = new MopubIOP();

    public MopubFactory() {
        MopubInitializer.getInstance().initSdk();
    }

    @Override
    public ITask createTask(final ZenvenoInfo info) {
        // A null request or one without ad data gets no task; a warning is logged and null is
        // returned.
        if (info == null || info.getAdData() == null) {
            ALogUtils.w("MopubFactory create task fail. because info : " + info);
            return null;
        }
        switch (info.getTaskType()) {
            case AD_INTERSTITIAL:
                return new MopubInterstitialTask(info.getAdData());
            case AD_REWRADVIDEO:
                return new MopubRewardedTask(info.getAdData());
            case AD_BANNER:
                return new MopubBannerTask(info.getAdData());
            case AD_NATIVE:
                return new MopubNativeTask(info.getAdData());
            // Any task type other than these four gets null.
            default:
                return null;
        }
    }

    @Override
    public String getFactoryName() {
        return "mopub";
    }

    @Override
    public IOP getIOP() {
        return iopProvider;
    }

}
