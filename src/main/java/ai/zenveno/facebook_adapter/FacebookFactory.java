/*
 * Builds Facebook Audience Network tasks for the mediation layer from a ZenvenoInfo, choosing the
 * task class by its task type. Constructing the factory initializes Audience Network with
 * ContextUtils.application, so that application must be available first.
 */
package ai.zenveno.facebook_adapter;

import ai.zenveno.adsdk.benefits.library.IOP;
import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.mediation.models.ZenvenoInfo;
import ai.zenveno.adsdk.mediation.tasks.ITask;
import ai.zenveno.adsdk.mediation.tasks.ITaskFactory;

import com.facebook.ads.AudienceNetworkAds;

public class FacebookFactory implements ITaskFactory
{

    private FacebookIopProvider iop = new FacebookIopProvider();

    public FacebookFactory(){

        AudienceNetworkAds.initialize(ContextUtils.application);
        ALogUtils.i("facebook-adapter init finish, version("
                + FacebookBuildConfig.VERSION_CODE + ")");
    }


    @Override
    public ITask createTask(ZenvenoInfo info)
    {
        // Null info or missing ad data gives null instead of a task.
        if (info == null || info.getAdData() == null)
        {
            ALogUtils.w("FacebookFactory create task fail. because info : " + info);
            return null;
        }

        ITask task = null;

        // Task types with no case here leave task null, so callers get null for them as well.
        switch (info.getTaskType())
        {
            case AD_INTERSTITIAL:
                task = new FacebookInterstitialTask(info.getAdData());
                break;
            case AD_REWRADVIDEO:
                task = new FacebookRewardedVideoTask(info.getAdData());
                break;
            case AD_BANNER:
                task = new FacebookBannerTask(info.getAdData());
                break;
            case AD_NATIVE:
                task = new FacebookNativeTask(info.getAdData());
                break;
        }

        return task;
    }

    @Override
    public IOP getIOP()
    {
        return iop;
    }

    @Override
    public String getFactoryName()
    {
        // This name matches the source string that ZenvenoNativeAdLayout passes to
        // AdTaskManager.getByName for Facebook ads.
        return "facebook";
    }
}
