package com.norrivex;

import static org.robolectric.Shadows.shadowOf;

import ai.zenveno.adsdk.mediation.MediationManager;

import android.os.Looper;
import android.widget.FrameLayout;

import com.norrivex.test.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * Plays the game's part: starts the app and its activity (under Robolectric, as Android would), then
 * calls tapmegaAD as Unity's scripts do. UnityPlayer prints every message the game gets. Needs the
 * stand-in server running on the manifest's port (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void playTheGamesPart() throws InterruptedException {
        waitFor(() -> MediationManager.getInstance().isInitialized());
        tapmegaActivity game = Robolectric.buildActivity(tapmegaActivity.class).setup().get();
        FrameLayout bannerContainer = game.findViewById(R.id.bannerLL);
        tapmegaAD.init("AD", "GetMeesage", true);

        tapmegaAD.loadVideoAd("video_main");
        waitFor(() -> UnityPlayer.sentMessages.contains("video_main##0##video"));
        tapmegaAD.showVideoAd("video_main");
        waitFor(() -> UnityPlayer.sentMessages.contains("video_main##4##video"));

        tapmegaAD.loadBannerAd("banner_main");
        waitFor(() -> UnityPlayer.sentMessages.contains("banner_main##0##banner"));
        tapmegaAD.showBannerAd("banner_main");
        waitFor(() -> bannerContainer.getChildCount() > 0);
        System.out.println("The game got: " + UnityPlayer.sentMessages);
        System.out.println("bannerLL shows: " + bannerContainer.getChildAt(0));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the game got no answer in time");
    }
}
