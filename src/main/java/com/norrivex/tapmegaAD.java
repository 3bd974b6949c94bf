/*
 * Bridges Unity game code to the ad wrappers. The game calls these static methods to load and show
 * ads per scene id on the UI thread, and ad events go back to a Unity object as text messages. A
 * load call attaches a listener that reports each event with a kind label, then starts loading. A
 * show call removes the scene from AdManager's pending loaded list and shows the ad only if the
 * wrapper reports one loaded. init replaces the default target object and method, and the game's
 * load checks read AdManager's snapshot.
 */
package com.norrivex;

import ai.zenveno.adsdk.open.BannerLayout;

import android.util.Log;

import com.facebook.ads.Ad;
import com.unity3d.player.UnityPlayer;

public class tapmegaAD {
    private static String gameObjectName = "AD";
    private static String methodName = "GetMeesage";
    private static String pauseMethodName = null;
    private static boolean debug = true;
    private static String TAG = "调用信息tapmegaAD";
    /**
     * Holds the scene id of an interstitial to show when the game resumes; an empty value means
     * there is none.
     */
    public static String ResumedAd = "";

    /**
     * Only the ordinal reaches Unity, so reordering these constants changes the numbers the game
     * receives. Clicked and None are never sent from this class.
     */
    enum Event {
        Loaded, //广告加载成功
        Error, // 广告加载失败
        Clicked, // 广告被点击时回调
        LoggingImpression, // 广告被展示时回调
        Close,//广告关闭
        Reward,//看完视频
        None
    }

    //底部横幅
    public static void loadBannerAd(String scene_id) {
        log("loadBannerAd" + scene_id);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // AdManager keeps one wrapper per scene id whatever the getter, so the kind label
                // passed to OnMessage is what tells the game which load call this was.
                IAdWrapper ad = AdManager.getBannerAd(scene_id);
                // Setting a listener replaces the one from any earlier load of this scene, so
                // events carry the label of the latest load call. onPay is not overridden, so pay
                // results reach the base no-op.
                ad.setListener(new IAdWrapper.Listener() {
                    public void onLoaded() {
                        log("Banner onLoaded");
                        OnMessage(scene_id, Event.Loaded, "banner");
                    }

                    public void onImpression() {
                        log("Banner onImpression");
                        OnMessage(scene_id, Event.LoggingImpression, "banner");
                    }

                    public void onError() {
                        log("Banner onError");
                        OnMessage(scene_id, Event.Error, "banner");
                    }

                    public void onClose() {
                        log("Banner onClose");
                        OnMessage(scene_id, Event.Close, "banner");
                    }

                    public void onReward() {
                        log("Banner onReward");
                        OnMessage(scene_id, Event.Reward, "banner");
                    }
                });
                // A call while a load is already running is ignored by the wrapper, but the
                // listener above has still been replaced.
                ad.load();
            }
        });
    }

    public static void showBannerAd(String scene_id) {
        log("showBannerAd" + scene_id);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If a refresh is waiting to be copied, this keeps the shown scene out of the next
                // snapshot; a snapshot that was already taken still lists it.
                AdManager.getInstance().DeleteList(scene_id);
                IAdWrapper ad = AdManager.getBannerAd(scene_id);
                if (ad.isLoaded()) {
                    // Both casts need the current Unity activity to be tapmegaActivity and the
                    // shown object to be a BannerLayout; otherwise a ClassCastException is thrown
                    // on the UI thread.
                    tapmegaActivity mainActivity = (tapmegaActivity) UnityPlayer.currentActivity;
                    BannerLayout mAdView = (BannerLayout) ad.show();
                    mainActivity.CreateBannerView(mAdView);
                } else {
                    log("场景" + scene_id + "未加载成功");
                }
            }
        });
    }

    //激励视频
    public static void loadVideoAd(String scene_id) {
        log("loadVideoAd" + scene_id);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IAdWrapper ad = AdManager.getBannerAd(scene_id);
                ad.setListener(new IAdWrapper.Listener() {
                    public void onLoaded() {
                        log("video onLoaded");
                        OnMessage(scene_id, Event.Loaded, "video");
                    }

                    public void onImpression() {
                        log("video onImpression");
                        OnMessage(scene_id, Event.LoggingImpression, "video");
                    }

                    public void onError() {
                        log("video onError");
                        OnMessage(scene_id, Event.Error, "video");
                    }

                    public void onClose() {
                        log("video onClose");
                        OnMessage(scene_id, Event.Close, "video");
                    }

                    public void onReward() {
                        log("video onReward");
                        OnMessage(scene_id, Event.Reward, "video");
                    }
                });
                ad.load();
            }
        });
    }

    public static void showVideoAd(String scene_id) {
        log("showVideoAd" + scene_id);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().DeleteList(scene_id);
                IAdWrapper ad = AdManager.getBannerAd(scene_id);
                if (ad.isLoaded()) {
                    // The object returned by show() is ignored here, unlike in the banner path.
                    ad.show();
                } else {
                    log("场景" + scene_id + "未加载成功");
                }
            }
        });
    }

    //窗口广告
    public static void loadInterstitialAd(String scene_id) {
        log("loadInterstitialAd" + scene_id);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IAdWrapper ad = AdManager.getBannerAd(scene_id);
                ad.setListener(new IAdWrapper.Listener() {
                    public void onLoaded() {
                        log("Interstitial onLoaded");
                        OnMessage(scene_id, Event.Loaded, "Interstitial");
                    }

                    public void onImpression() {
                        log("Interstitial onImpression");
                        OnMessage(scene_id, Event.LoggingImpression, "Interstitial");
                    }

                    public void onError() {
                        log("Interstitial onError");
                        OnMessage(scene_id, Event.Error, "Interstitial");
                    }

                    public void onClose() {
                        log("Interstitial onClose");
                        OnMessage(scene_id, Event.Close, "Interstitial");
                    }

                    public void onReward() {
                        log("Interstitial onReward");
                        OnMessage(scene_id, Event.Reward, "Interstitial");
                    }
                });
                ad.load();
            }
        });
    }

    public static void showInterstitialAd(String scene_id) {
        log("showInterstitialAd" + scene_id);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().DeleteList(scene_id);
                IAdWrapper ad = AdManager.getBannerAd(scene_id);
                if (ad.isLoaded()) {
                    ad.show();
                } else {
                    log("场景" + scene_id + "未加载成功");
                }
            }
        });
    }

    public static boolean isLoaded(String scene_id) {
        // Reads AdManager's snapshot rather than the wrappers, so the answer reflects the last
        // completed RefreshIsLoad, not the live SDK state.
        return AdManager.getInstance().IsLoad(scene_id);
    }

    /**
     * Posts the scan to the UI thread and returns at once; an isLoaded call made before the scan
     * runs sees the previous snapshot.
     */
    public static void RefreshIsLoad() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().RefreshIsLoad();
            }
        });
    }

    private static void log(String message) {
        if (debug) {
            Log.i(TAG, message);
        }
    }

    private static void OnMessage(String scene_id, tapmegaAD.Event message, String arg) {
        // init can set either name to null, which silences every ad message.
        if (gameObjectName == null || methodName == null)
            return;
        // Example: scene "s1" with Event.Reward (ordinal 5) and arg "video" yields "s1##5##video";
        // onAdClose passes a null arg, giving "p##4" for placement p.
        String data = scene_id + "##" + message.ordinal();
        if (arg != null)
            data += "##" + arg;
        UnityPlayer.UnitySendMessage(gameObjectName, methodName, data);
    }

    public static void onAdClose(String placementId, Ad ad, String errorMessage) {
        log("onAdClose: " + placementId);
        // The Ad object and the error text are ignored; only a Close event with no kind label is
        // sent.
        OnMessage(placementId, Event.Close, null);
    }

    //初始化参数
    public static void init(String objectName, String message, boolean debug) {
        methodName = message;
        gameObjectName = objectName;
        // The debug flag also gates log(), so passing false silences the info logs.
        tapmegaAD.debug = debug;
    }

    //纪录回到游戏后要展示的插屏广告
    public static void setResumedInterstitialAd(String scene_id) {
        ResumedAd = scene_id;
    }

    public static void SetApplicationPause(String message) {
        // null, the default, turns off the pause message.
        pauseMethodName = message;
    }

    public static void OnApplicationPause(boolean pause) { // 游戏暂停和重回
        // On resume the saved interstitial is shown only if the snapshot lists it. ResumedAd is
        // not cleared, so each later resume tries it again.
        if (!pause) {
            if (ResumedAd != null && !ResumedAd.equals(""))
                if (isLoaded(ResumedAd)) {
                    showInterstitialAd(ResumedAd);
                }
        }
        // The pause state is forwarded in both directions, after any resume ad, but only if
        // SetApplicationPause named a method.
        if (pauseMethodName != null) {
            UnityPlayer.UnitySendMessage(gameObjectName, pauseMethodName, pause ? "true" : "false");
        }
    }

}
