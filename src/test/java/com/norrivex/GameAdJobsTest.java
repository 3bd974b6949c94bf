package com.norrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.norrivex.test.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game loads and shows ads through tapmegaAD. */
@RunWith(RobolectricTestRunner.class)
public class GameAdJobsTest {
    @BeforeClass
    public static void server() {
        GameTestSupport.server();
    }

    /** A loaded banner goes into bannerLL on grey; one not loaded is only logged. */
    @Test
    public void banner() {
        tapmegaActivity activity = GameTestSupport.startGame();
        View container = activity.findViewById(R.id.bannerLL);
        tapmegaAD.showBannerAd("banner_main");
        assertEquals(View.GONE, container.getVisibility());
        assertEquals("0", AdPlay.play("banner_main", "banner"));
        assertEquals(View.VISIBLE, container.getVisibility());
        View layout = (View) AdPlay.banner(activity).getParent();
        assertEquals(Color.parseColor("#7b7b7b"), ((ColorDrawable) layout.getBackground()).getColor());
    }

    /** A rewarded video is loaded, then shown (3), rewarded (5) and closed (4). */
    @Test
    public void rewardedVideo() {
        GameTestSupport.startGame();
        assertEquals("0 3 5 4", AdPlay.play("video_main", "video"));
    }

    /** An interstitial is loaded, shown and closed. */
    @Test
    public void interstitial() {
        GameTestSupport.startGame();
        assertEquals("0 3 4", AdPlay.play("inter_main", "Interstitial"));
    }

    /** tapmegaAD.isLoaded reads the copy RefreshIsLoad made; a show drops the scene from the next copy. */
    @Test
    public void loadedSnapshot() {
        GameTestSupport.startGame();
        tapmegaAD.loadInterstitialAd("adx_inter");
        GameTestSupport.awaitMessage("adx_inter##0##Interstitial");
        tapmegaAD.RefreshIsLoad();
        assertTrue(tapmegaAD.isLoaded("adx_inter"));
        tapmegaAD.RefreshIsLoad();
        tapmegaAD.showInterstitialAd("adx_inter");
        assertFalse(tapmegaAD.isLoaded("adx_inter"));
    }
}
