/*
 * In the main process only, this application records itself as the global instance, installs
 * activity lifecycle tracking and initializes the ad SDK from manifest meta-data. The scene ids
 * listed in meta-data are passed to the SDK at init. AdManager's getters read the static instance.
 * Foreground state is derived from a count of started activities.
 */
package com.norrivex;

import ai.zenveno.adsdk.open.Zenveno;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import java.util.ArrayList;
import java.util.List;

public class tapmegaApplication extends MultiDexApplication {
    //instance静态变量
    private static Application instance;

    //提供一个静态的方法获得app
    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes of the app stop here, so in them getInstance() stays null and neither
        // the SDK nor the lifecycle tracking is set up.
        if (!isMainProcess(this)) {
            return;
        }

        instance = this;
        appCount = 0;
        initBackgroundCallBack();
        Log.i("tapmegaAD", "初始化AdSDK");
        initAd();
    }

    public static boolean isMainProcess(Context context) {
        // A null process name compares unequal, so failing to find one counts as not the main
        // process.
        return context.getPackageName().equals(getProcessName(context));
    }

    public static String getProcessName(Context cxt) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        // Matches this process by pid; the method returns null when no entry matches or when the
        // matching entry has no name.
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == android.os.Process.myPid()) {
                if (proInfo.processName != null) {
                    return proInfo.processName;
                }
            }
        }
        return null;
    }

    private void initAd() {
        // These stay empty if the package lookup fails, and the SDK is still initialized with
        // them.
        String app_key = "";
        String kochava_key = "";
        String secret_key = "";
        String mopub_key = "";
        ArrayList<String> list = new ArrayList<>();
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            app_key = ai.metaData.getString("tapmega_app_key").trim();
            kochava_key = ai.metaData.getString("kochava_key");
            mopub_key = ai.metaData.getString("mopub_key");
            secret_key = ai.metaData.getString("secret_key");
            // Example: "a##b#" splits into a, an empty string and b (split drops trailing
            // empties), and the empty one is skipped, giving [a, b]; a missing key gives [""] and
            // so an empty list.
            String[] sceneIds = ai.metaData.getString("adTapIds", "").split("#");
            for (int i = 0; i < sceneIds.length; i++) {
                if (sceneIds[i].isEmpty()) continue;
                list.add(sceneIds[i]);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.i("tapmegaAD", "初始化AdSDK 参数:   app_key :" + app_key + "  kochava_key:" + kochava_key + "  mopub_key:" + mopub_key);
        new Zenveno(this).setAppId(app_key).setAppSecret(secret_key).setMopubKey(mopub_key).setTrackerKey(kochava_key).setSceneIds(list).init();
    }

    /**
     * Counts activities that have started and not yet stopped.
     */
    private int appCount;
    private boolean isRunInBackground;

    /**
     * True only from the moment the count reaches zero until the next activity starts; false
     * before any activity stops.
     */
    public boolean IsRunInBackground() {
        return isRunInBackground;
    }

    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: A starts (count 1), A opens B so B starts (2) and A stops (1). Leaving
                // the app stops B (0) and sets the background flag. Coming back starts B (1) and
                // clears it.
                appCount++;
                if (isRunInBackground) {
                    back2App(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
                if (appCount == 0) {
                    leaveApp(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void back2App(Activity top) {
        isRunInBackground = false;
    }

    private void leaveApp(Activity top) {
        isRunInBackground = true;
    }
}
