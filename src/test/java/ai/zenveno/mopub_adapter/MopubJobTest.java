/*
 * Checks that MopubInitializer stays uninitialized until the game screen exists and then
 * initializes. Banner, interstitial and rewarded scenes then play through the game's calls. A
 * second test feeds a RewardedVideoListenerRouter directly to show that it delivers most callbacks
 * to the listener registered for the unit named. The completion instead goes to the unit whose
 * start came last.
 */
package ai.zenveno.mopub_adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubView;
import com.norrivex.AdPlay;
import com.norrivex.GameTestSupport;
import com.norrivex.tapmegaActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MopubJobTest {
    @BeforeClass
    public static void server() {
        GameTestSupport.server();
    }

    /** MoPub starts once an activity exists; banner, interstitial, rewarded through the router. */
    @Test
    public void mopubStartsWithAnActivityAndPlaysFromTheGame() {
        GameTestSupport.awaitSdk();
        AdPlay.advance(1000);
        // A second passed with the SDK ready but no activity, and the initializer is still false.
        assertFalse(MopubInitializer.getInstance().isInitialized());
        tapmegaActivity activity = GameTestSupport.startGame();
        AdPlay.advance(1000);
        assertTrue(MopubInitializer.getInstance().isInitialized());

        assertEquals("0", AdPlay.play("mopub_banner", "banner"));
        // The banner slot must hold a MoPubView, not only report loaded.
        assertTrue(AdPlay.banner(activity) instanceof MoPubView);
        assertEquals("0 3 4", AdPlay.play("mopub_inter", "Interstitial"));
        assertEquals("0 3 5 4", AdPlay.play("mopub_video", "video"));
    }

    /** The router answers by ad unit, but gives a completion to the unit that started last. */
    @Test
    public void routerGivesCompletionToLastStartedUnit() {
        List<String> a = new ArrayList<>();
        List<String> b = new ArrayList<>();
        RewardedVideoListenerRouter router = new RewardedVideoListenerRouter();
        router.addListener("a", AdPlay.recorder(MoPubRewardedVideoListener.class, a));
        router.addListener("b", AdPlay.recorder(MoPubRewardedVideoListener.class, b));
        router.onRewardedVideoStarted("a");
        // Unit "b" starts after "a", so "b" is the last started unit.
        router.onRewardedVideoStarted("b");
        // The completion names "a", yet the expected lists show it reaching "b".
        router.onRewardedVideoCompleted(Collections.singleton("a"), MoPubReward.success("coins", 1));
        router.onRewardedVideoClosed("a");
        // A unit with no listener adds nothing to either list and must not throw.
        router.onRewardedVideoClosed("unknown");
        assertEquals(Arrays.asList("onRewardedVideoStarted", "onRewardedVideoClosed"), a);
        assertEquals(Arrays.asList("onRewardedVideoStarted", "onRewardedVideoCompleted"), b);
    }
}
