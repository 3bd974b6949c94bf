/*
 * Tests the googleadx ad formats played from the game through AdPlay, whose result lists the codes
 * the game received in order (0 loaded, 3 shown, 4 closed), and the load-error texts of
 * GoogleErrorMapper, together with a banner load on a screen only 320dp wide.
 */
package com.zenveno.monetization;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.norrivex.AdPlay;
import com.norrivex.GameTestSupport;
import com.norrivex.tapmegaActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleJobTest {
    @BeforeClass
    public static void server() {
        GameTestSupport.server();
    }

    /** The googleadx banner, interstitial (shown through AdHook) and rewarded video; admob's are in GameAdJobsTest. */
    @Test
    public void adxAdsPlayFromTheGame() {
        tapmegaActivity activity = GameTestSupport.startGame();
        assertEquals("0", AdPlay.play("adx_banner", "banner"));
        // The adx banner is rendered as a PublisherAdView.
        assertEquals(PublisherAdView.class, AdPlay.banner(activity).getClass());
        assertEquals("0 3 4", AdPlay.play("adx_inter", "Interstitial"));
        // The rewarded video adds code 5 between the show (3) and the close (4).
        assertEquals("0 3 5 4", AdPlay.play("adx_video", "video"));
    }

    /** Google's load errors get their texts; a screen under 330dp fails a banner (10086) at once. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void errorTextsAndNarrowScreenBanner() {
        String[] texts = {"Internal error", "Invalid request", "Network error", "No fill"};
        // Codes 0 to 3 map in order to the four texts.
        for (int code = 0; code < texts.length; code++) {
            assertEquals(texts[code], GoogleErrorMapper.toErrorMessage(code));
        }
        assertEquals("Screen narrower than 330dp", GoogleErrorMapper.toErrorMessage(10086));
        // A code with no text falls back to "Unknown error: " followed by the number.
        assertEquals("Unknown error: 7", GoogleErrorMapper.toErrorMessage(7));

        GameTestSupport.awaitSdk();
        List<String> events = new ArrayList<>();
        AdPlay.hybrid("banner_main", events).load();
        // The narrow screen fails the only banner in the scene, so this error is the only event.
        assertEquals(Arrays.asList("error No ad loaded in scene(banner_main)."), events);
    }
}
