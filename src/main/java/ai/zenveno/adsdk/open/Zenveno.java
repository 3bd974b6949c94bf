/*
 * Configures and starts the SDK. The chained setters write into static fields, so every Zenveno
 * instance shares them, and a second instance sees and overwrites values set through the first.
 * init() checks the app id, records first-run data in preferences, and then starts billing,
 * mediation, tracking and, when present, an optional support library. updateItem() refreshes the
 * billing item list, using the loading flag to skip calls while a fetch it started is still marked
 * in progress.
 */
package ai.zenveno.adsdk.open;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.framework.util.PrefUtils;
import ai.zenveno.adsdk.framework.util.SdkUtils;
import ai.zenveno.adsdk.iap.Billing;
import ai.zenveno.adsdk.mediation.MediationManager;
import ai.zenveno.adsdk.track.TrackerManager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Zenveno
{

    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceIdType
    {
        int ANDROID_ID = 1;
        int GA_ID = 2;
        int IMEI = 3;
    }

    public static String mAppId = "";
    public static String mAppSecret = "";
    public static int mDeviceType = DeviceIdType.ANDROID_ID;
    public static String mMopubKey = "";


    /**
     * Scene ids set by setSceneIds. Each call replaces the whole list, and it never holds empty
     * strings or nulls.
     */
    public static ArrayList mIds = new ArrayList();
    /**
     * FCM topics added by subscribeFcmTopic. Repeated calls append, so duplicates are kept.
     */
    public static List topics = new ArrayList();

    public static FcmListener fcmListener;
    public static String trackerKey = "";

    public Application mApplication;


    public Zenveno(Application application)
    {

        this.mApplication = application;


    }

    public Zenveno setTrackerKey(String trackerKey)
    {
        this.trackerKey = trackerKey;
        return this;
    }

    public Zenveno setAppId(String appId)
    {
        this.mAppId = appId;
        return this;
    }

    public Zenveno setAppSecret(String appSecret)
    {
        this.mAppSecret = appSecret;
        return this;
    }

    public Zenveno setChannel(String channel)
    {
        SdkUtils.setChannel(channel);
        return this;
    }


    public Zenveno setFcmListener(FcmListener listener)
    {

        this.fcmListener = listener;
        return this;
    }

    public Zenveno subscribeFcmTopic(List topics)
    {
        this.topics.addAll(topics);
        return this;
    }

    public Zenveno setMopubKey(String mopubKey)
    {
        this.mMopubKey = mopubKey;
        return this;
    }

    /**
     * Empty strings and nulls are removed from the caller's own list before copying, so the passed
     * list is changed too. Example: ["a", "", null, "b"] leaves mIds as ["a", "b"].
     */
    public Zenveno setSceneIds(ArrayList ids)
    {
        mIds.clear();
        ids.removeAll(Collections.singleton(""));
        ids.removeAll(Collections.singleton(null));

        this.mIds.addAll(ids);
        return this;
    }

    public Zenveno setDeviceIdType(@DeviceIdType int type)
    {
        mDeviceType = type;
        // The type is also handed to SdkUtils, so both places hold the same value.
        SdkUtils.setDeviceIdType(type);

        return this;
    }

    Runnable mRunnable = new ZenvenoRunnable(this);
    static boolean isFetch = false;

    final void updateItem()
    {
        // While loading is true the call returns at once, so overlapping calls start only one
        // fetch.
        if (loading)
        {
            return;
        }
        loading = true;

        Billing.fetchAllItemList(ContextUtils.application,
                new ZenvenoUpdateCallback(this));


    }

    boolean loading = false;

    public void init()
    {
        Log.i("ZenvenoLog", "Zenveno version(17)");

        // init throws unless mAppId equals this exact literal, so setAppId must be called with it
        // before init.
        if (!TextUtils.equals("26", mAppId)) {
            throw new IllegalArgumentException("Please set the correct appId.");
        }

        ContextUtils.init(mApplication, mAppId, 17);

        // A stored value below 1 means no version was recorded yet, so the current version code is
        // saved only once. Example: a first run at version code 5 stores 5, and later upgrades
        // keep 5.
        if (PrefUtils.getFirstVer() < 1)
        {
            PrefUtils.setFirstVer((int) SdkUtils.getAppVerCode(mApplication));
        }

       // A stored install time below 1 counts as unset, so the time is written on the first init
       // and kept afterwards.
       if(PrefUtils.getInstallTime()<1){
            PrefUtils.setInstallTime();

        }
        // Billing, mediation and tracking start in this order, after ContextUtils.init has been
        // given the application.
        new Billing.Builder().setConnectListener(new ZenvenoInitCallback(this)).init();
        MediationManager.getInstance().init();
        TrackerManager.init();

        // The awsdk support library is optional and is looked up by reflection
        try
        {
            Class<?> clazz = Class.forName("ai.zenveno.awsdksupport.AwSDKUtil");
            // The library's init must be a static method taking (Context, String), because invoke
            // is called with a null target.
            Method method = clazz.getDeclaredMethod("init", Context.class, String.class);
            method.setAccessible(true);
            method.invoke(null, mApplication,
                    "AWSDK_KEY_PLACEHOLDER");
        } catch (Throwable t) {
            // Catching Throwable covers a missing class, a missing method and any exception thrown
            // inside the library's init, so init() continues past this step in every case.
            ALogUtils.w("Can not found awsdk library.");
        }
    }
}
