/*
 * Checks the game screen's layout. gameLL holds exactly one child, UnityPlayer points at the
 * started activity, and the banner container is hidden until a banner arrives. A second test nulls
 * the meta-data of every activity declared in the package before starting the screen and expects
 * it to build gameLL the same way.
 */
package com.norrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.norrivex.test.R;
import com.unity3d.player.UnityPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    @BeforeClass
    public static void server() {
        GameTestSupport.server();
    }

    /** The Unity view sits in gameLL and bannerLL waits, hidden, for banners. */
    @Test
    public void gameScreenHoldsUnityViewAndHiddenBannerContainer() {
        tapmegaActivity activity = GameTestSupport.startGame();
        FrameLayout game = activity.findViewById(R.id.gameLL);
        // The single child of gameLL is expected to be the Unity view, with nothing else added.
        assertEquals(1, game.getChildCount());
        assertSame(activity, UnityPlayer.currentActivity);
        // The banner container starts as GONE, not just INVISIBLE, so it takes no room until a
        // banner is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.bannerLL).getVisibility());
    }

    /** Declared without any meta-data, the game screen starts all the same. */
    @Test
    public void gameScreenStartsWithoutMetaData() {
        Application app = RuntimeEnvironment.getApplication();
        // The package info is changed before the screen starts, so its creation reads null
        // meta-data for every declared activity.
        for (ActivityInfo info : shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).activities) {
            info.metaData = null;
        }
        tapmegaActivity activity = GameTestSupport.startGame();
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.gameLL)).getChildCount());
    }
}
