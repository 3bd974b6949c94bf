package com.zenveno.monetization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.util.PrefUtils;

import android.os.Looper;

import com.norrivex.GameTestSupport;
import com.norrivex.tapmegaAD;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** AdGate refuses by the scene's config and reports each refusal as a statistics row. */
@RunWith(RobolectricTestRunner.class)
public class SceneGateJobTest {
    @BeforeClass
    public static void server() {
        GameTestSupport.server();
    }

    /** The game, once this start's policy is read (a later test's start fetches it again). */
    public static void startGame() {
        GameTestSupport.startGame();
        GameTestSupport.await(() -> !PrefUtils.getPolicy(0).isEmpty());
    }

    /** "category code" of each statistics row about the scene, in order. */
    public static List<String> rows(String scene) {
        List<String> rows = new ArrayList<>();
        for (String raw : GameTestSupport.server().received("/statistics")) {
            Map<String, String> row = StandInServer.form(raw);
            if (scene.equals(row.get("scene_id"))) {
                rows.add(row.get("category") + " " + row.get("code"));
            }
        }
        return rows;
    }

    public static void assertRows(String scene, String... expected) {
        GameTestSupport.await(() -> rows(scene).size() >= expected.length);
        assertEquals(Arrays.asList(expected), rows(scene));
    }

    /** Asks for the scene's interstitial, waits for the answer (0 loaded, 1 error) and the 3 s pause. */
    public static void load(String scene, int answer) {
        UnityPlayer.clearMessages();
        tapmegaAD.loadInterstitialAd(scene);
        GameTestSupport.awaitMessage(scene + "##" + answer + "##Interstitial");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Shows the scene's interstitial and waits for its close (4) or error (1). */
    public static void show(String scene, int answer) {
        UnityPlayer.clearMessages();
        tapmegaAD.showInterstitialAd(scene);
        GameTestSupport.awaitMessage(scene + "##" + answer + "##Interstitial");
    }

    @Test
    public void closedOrganicAndDelayedScenes() {
        startGame();
        load("gate_closed", 1);
        assertRows("gate_closed", "plan 1004");

        load("gate_organic", 1);
        assertRows("gate_organic", "plan 1006");
        PrefUtils.setCommonSP(ContextUtils.application, "moj_campaign", "spring");
        load("gate_organic", 0);

        load("gate_delay", 1);
        assertRows("gate_delay", "plan 1008");
        // a first init 600 minutes ago, as a later launch reads it
        long init = PrefUtils.getCommonSP(ContextUtils.application).getLong("moj_init_time", 0L);
        PrefUtils.setCommonSP(ContextUtils.application, "moj_init_time", init - 600 * 60 * 1000L);
        AdGate.loadInitTime();
        load("gate_delay", 0);
    }

    /**
     * gate_start: requests pass from the 2nd call, then every 2nd (2, 4); shows from the 1st, then every
     * 2nd (1, 3). The 1st call fails the frequency too, but only the first check's code is reported.
     */
    @Test
    public void startAndFrequency() {
        startGame();
        load("gate_start", 1);
        assertRows("gate_start", "plan 1009");
        load("gate_start", 0);
        show("gate_start", 4);
        load("gate_start", 1);
        assertRows("gate_start", "plan 1009", "plan 1011");
        load("gate_start", 0);
        show("gate_start", 1);
        assertRows("gate_start", "plan 1009", "plan 1011", "plan 1013");
        show("gate_start", 4);
    }
}
