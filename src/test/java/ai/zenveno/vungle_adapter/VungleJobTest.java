package ai.zenveno.vungle_adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ai.zenveno.adsdk.open.ZenvenoHybrid;

import com.norrivex.AdPlay;
import com.norrivex.GameTestSupport;
import com.vungle.warren.Vungle;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VungleJobTest {
    @BeforeClass
    public static void server() {
        GameTestSupport.server();
    }

    /**
     * A load while Vungle is not initialized fails; a failed init is retried a second later;
     * then interstitial and rewarded video play.
     */
    @Test
    public void vungleRetriesItsInitAndPlaysFromTheGame() {
        Vungle.sFailingInits = 1;
        List<String> early = new ArrayList<>();
        // asked for at the app's start: replayed once the policy is in, before Vungle answers
        AdPlay.hybrid("vungle_video", early).load();
        GameTestSupport.awaitSdk();
        assertEquals(Arrays.asList("error No ad loaded in scene(vungle_video)."), early);
        assertFalse(Vungle.isInitialized());
        AdPlay.advance(1000);
        assertTrue(Vungle.isInitialized());

        GameTestSupport.startGame();
        assertEquals("0 3 5 4", AdPlay.play("vungle_inter", "Interstitial"));
        assertEquals("0 3 5 4", AdPlay.play("vungle_video", "video"));

        // a second show finds the ad used up: Vungle fails to play it, and the scene closes
        List<String> events = new ArrayList<>();
        ZenvenoHybrid inter = AdPlay.hybrid("vungle_inter", events);
        inter.load();
        GameTestSupport.await(() -> events.contains("loaded"));
        inter.show();
        GameTestSupport.idle();
        inter.show();
        GameTestSupport.idle();
        assertEquals("[loaded, impression, reward, close, close]", events.toString());
    }
}
