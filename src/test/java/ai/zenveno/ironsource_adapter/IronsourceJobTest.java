/*
 * Drives IronsourceHelper's singleton with one shared recording list behind both its rewarded and
 * interstitial listeners. Before any activity exists, the test inits the helper, lets time pass
 * and tries a show, and expects no callbacks. Once the game screen starts, the expected rewarded
 * and interstitial callbacks are forwarded in the order the shows were called.
 */
package ai.zenveno.ironsource_adapter;

import static org.junit.Assert.assertEquals;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.norrivex.AdPlay;
import com.norrivex.GameTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IronsourceJobTest {
    @BeforeClass
    public static void server() {
        GameTestSupport.server();
    }

    /** IronsourceHelper.init() waits for an activity, then starts IronSource and forwards its callbacks. */
    @Test
    public void helperStartsWithAnActivityAndForwardsCallbacks() {
        // AsyncTask work runs inline on the calling thread, so its results are in place without
        // waiting for a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        List<String> calls = new ArrayList<>();
        IronsourceHelper helper = IronsourceHelper.getInstance();
        helper.setRewardListener(AdPlay.recorder(RewardedVideoListener.class, calls));
        // Both recorders write to the same list, so the assertion also checks the order across the
        // two listeners.
        helper.setInterstitialListener(AdPlay.recorder(InterstitialListener.class, calls));
        GameTestSupport.awaitSdk();
        helper.init();
        AdPlay.advance(1000);
        IronSource.showRewardedVideo();
        GameTestSupport.idle();
        // An empty list proves that init() without an activity didn't start IronSource.
        assertEquals(Collections.emptyList(), calls);

        GameTestSupport.startGame();
        // A second is given so the helper can start now that an activity exists.
        AdPlay.advance(1000);
        IronSource.showRewardedVideo();
        IronSource.showInterstitial();
        GameTestSupport.idle();
        assertEquals(Arrays.asList("onRewardedVideoAdOpened", "onRewardedVideoAdStarted", "onRewardedVideoAdEnded",
                "onRewardedVideoAdRewarded", "onRewardedVideoAdClosed", "onInterstitialAdShowSucceeded",
                "onInterstitialAdClosed"), calls);
    }
}
