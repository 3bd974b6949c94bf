/*
 * Plays Facebook banner, interstitial and rewarded video scenes the way the game does, through
 * AdPlay.play. The test checks the ordinals the game received for each scene and that the banner
 * slot holds a Facebook AdView.
 */
package ai.zenveno.facebook_adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.AdView;
import com.norrivex.AdPlay;
import com.norrivex.GameTestSupport;
import com.norrivex.tapmegaActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookJobTest {
    @BeforeClass
    public static void server() {
        GameTestSupport.server();
    }

    /** Facebook banner, interstitial and rewarded video (native: NativeLayoutJobTest). */
    @Test
    public void facebookAdsPlayFromTheGame() {
        tapmegaActivity activity = GameTestSupport.startGame();
        assertEquals("0", AdPlay.play("fb_banner", "banner"));
        assertTrue(AdPlay.banner(activity) instanceof AdView);
        // Here 0 means loaded, 3 shown and 4 closed. The rewarded video adds 5 for its reward
        // before the close.
        assertEquals("0 3 4", AdPlay.play("fb_inter", "Interstitial"));
        assertEquals("0 3 5 4", AdPlay.play("fb_video", "video"));
    }
}
