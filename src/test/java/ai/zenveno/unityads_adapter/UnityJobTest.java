/*
 * Plays Unity interstitial and rewarded scenes from the game after a second has passed. It also
 * calls UnityFullScreenAdTask's finish callback once for each FinishState value and records the
 * task listener's calls.
 */
package ai.zenveno.unityads_adapter;

import static org.junit.Assert.assertEquals;

import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.mediation.scenes.TaskListener;

import com.norrivex.AdPlay;
import com.norrivex.GameTestSupport;
import com.unity3d.ads.UnityAds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityJobTest {
    @BeforeClass
    public static void server() {
        GameTestSupport.server();
    }

    /** Unity Ads starts with its key (a second after the factory); interstitial and rewarded. */
    @Test
    public void unityStartsWithItsKeyAndPlaysFromTheGame() {
        GameTestSupport.startGame();
        // The second lets Unity Ads start with its key before the scenes are played.
        AdPlay.advance(1000);
        assertEquals("0 3 5 4", AdPlay.play("unity_inter", "Interstitial"));
        assertEquals("0 3 5 4", AdPlay.play("unity_video", "video"));
    }

    /** Every finish closes the ad; only COMPLETED rewards first. */
    @Test
    public void rewardOnlyOnCompleted() {
        List<String> calls = new ArrayList<>();
        // The data only needs a task listener for this test, so it is built with null.
        ZenvenoAdData data = new ZenvenoAdData(null);
        data.setTaskListener(AdPlay.recorder(TaskListener.class, calls));
        UnityFullScreenAdTask task = new UnityFullScreenAdTask(data);
        for (UnityAds.FinishState state : UnityAds.FinishState.values()) {
            task.onUnityAdsFinish("p", state);
        }
        // Four calls for the enum's values mean only one state adds onReward. That state comes
        // third, and it rewards before its close.
        assertEquals(Arrays.asList("onClose", "onClose", "onReward", "onClose"), calls);
    }
}
