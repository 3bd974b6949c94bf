/*
 * Robolectric tests that start the game activity against the local test server and check two
 * things: the messages the ad bridge sends back to the game, recorded by UnityPlayer as
 * "Object.Method(argument)" strings, and the calls MiscHelp makes on the device vibrator, read
 * back through Robolectric's vibrator shadow.
 */
package com.norrivex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.norrivex.Misc.MiscHelp;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class GameSettingsJobTest {
    /**
     * The server has to answer before the app's start fetches the policy, so it is started once
     * for the class rather than per test.
     */
    @BeforeClass
    public static void server() {
        GameTestSupport.server();
    }

    /** tapmegaAD.init redirects messages, pause and resume are sent, and a resume shows the interstitial set for it. */
    @Test
    public void settingsAndPause() {
        GameTestSupport.startGame();
        // After init, each message goes to object Game, method OnAd, which is why every expected
        // ad entry reads Game.OnAd(...).
        tapmegaAD.init("Game", "OnAd", false);
        // Pause changes are then reported to Game.OnPause with true or false.
        tapmegaAD.SetApplicationPause("OnPause");
        tapmegaAD.setResumedInterstitialAd("inter_main");
        tapmegaAD.loadInterstitialAd("inter_main");
        // Waits for answer 0 (loaded) so the resume after the pause has a loaded interstitial to
        // show.
        GameTestSupport.awaitMessage("inter_main##0##Interstitial");
        tapmegaAD.RefreshIsLoad();
        tapmegaAD.OnApplicationPause(true);
        tapmegaAD.OnApplicationPause(false);
        // Showing on resume yields code 3 and then 4 for inter_main, in that order in the expected
        // list.
        GameTestSupport.awaitMessage("inter_main##4##Interstitial");
        // A close for fb_inter with null and empty arguments is reported as fb_inter##4, without
        // the ##Interstitial suffix the other entries carry.
        tapmegaAD.onAdClose("fb_inter", null, "");
        assertEquals(Arrays.asList("Game.OnAd(inter_main##0##Interstitial)", "Game.OnPause(true)", "Game.OnPause(false)",
                "Game.OnAd(inter_main##3##Interstitial)", "Game.OnAd(inter_main##4##Interstitial)",
                "Game.OnAd(fb_inter##4)"), UnityPlayer.sentCalls);
    }

    /** MiscHelp drives the device vibrator. */
    @Test
    public void vibration() {
        Context activity = GameTestSupport.startGame();
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        MiscHelp.Vibrator(200);
        assertEquals(200, vibrator.getMilliseconds());
        // Android reads the second argument as the index in the pattern to repeat from, so 1
        // repeats from the 100 ms step.
        MiscHelp.ContinueVibrator(new long[] {0, 100, 50}, 1);
        assertArrayEquals(new long[] {0, 100, 50}, vibrator.getPattern());
        assertEquals(1, vibrator.getRepeat());
        MiscHelp.CancelVibrator();
        assertTrue(vibrator.isCancelled());
    }
}
