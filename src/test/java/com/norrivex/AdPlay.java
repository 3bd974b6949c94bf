package com.norrivex;

import static org.robolectric.Shadows.shadowOf;

import ai.zenveno.adsdk.open.ZenvenoHybrid;
import ai.zenveno.adsdk.open.ZenvenoListener;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;

/**
 * The game's or host app's part for ad scenes, and recorders for the networks' listener interfaces.
 */
public final class AdPlay {
    private AdPlay() {
    }

    /**
     * Loads and shows a scene through tapmegaAD as the game does (kind: banner, video or
     * Interstitial); answers the ordinals the game got for the scene, e.g. "0 3 5 4".
     */
    public static String play(String scene, String kind) {
        if (kind.equals("banner")) {
            tapmegaAD.loadBannerAd(scene);
        } else if (kind.equals("video")) {
            tapmegaAD.loadVideoAd(scene);
        } else {
            tapmegaAD.loadInterstitialAd(scene);
        }
        GameTestSupport.awaitMessage(scene + "##0##" + kind);
        if (kind.equals("banner")) {
            tapmegaAD.showBannerAd(scene);
        } else if (kind.equals("video")) {
            tapmegaAD.showVideoAd(scene);
        } else {
            tapmegaAD.showInterstitialAd(scene);
        }
        GameTestSupport.idle();
        StringBuilder ordinals = new StringBuilder();
        for (String message : UnityPlayer.sentMessages) {
            if (message.startsWith(scene + "##")) {
                ordinals.append(ordinals.length() == 0 ? "" : " ").append(message.split("##")[1]);
            }
        }
        return ordinals.toString();
    }

    /** The network's view inside the BannerLayout that the game screen shows. */
    public static View banner(Activity activity) {
        ViewGroup bannerLL = activity.findViewById(com.norrivex.test.R.id.bannerLL);
        return ((ViewGroup) bannerLL.getChildAt(0)).getChildAt(0);
    }

    /** A scene as a host app holds it; its listener records "loaded", "error <message>", "click"... */
    public static ZenvenoHybrid hybrid(String scene, final List<String> events) {
        ZenvenoHybrid ad = new ZenvenoHybrid();
        ad.setSceneId(scene);
        ad.setZenvenoListener(new ZenvenoListener() {
            @Override
            public void onLoaded() {
                events.add("loaded");
            }

            @Override
            public void onError(String message) {
                events.add("error " + message);
            }

            @Override
            public void onImpression() {
                events.add("impression");
            }

            @Override
            public void onClick() {
                events.add("click");
            }

            @Override
            public void onClose() {
                events.add("close");
            }

            @Override
            public void onReward() {
                events.add("reward");
            }
        });
        return ad;
    }

    /** Implements a listener interface by recording each call's method name; calls answer null. */
    @SuppressWarnings("unchecked")
    public static <T> T recorder(Class<T> type, final List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            calls.add(method.getName());
            return null;
        });
    }

    /** Lets time pass on the main looper, so delayed work (an SDK's retry) runs. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
