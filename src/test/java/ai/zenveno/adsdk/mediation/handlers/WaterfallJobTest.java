package ai.zenveno.adsdk.mediation.handlers;

import static com.zenveno.monetization.SceneGateJobTest.assertRows;
import static com.zenveno.monetization.SceneGateJobTest.load;
import static com.zenveno.monetization.SceneGateJobTest.show;
import static org.junit.Assert.assertEquals;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.util.PrefUtils;

import android.content.SharedPreferences;

import com.norrivex.GameTestSupport;
import com.norrivex.tapmegaAD;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A scene's entries are tried in order across networks until one loads. */
@RunWith(RobolectricTestRunner.class)
public class WaterfallJobTest {
    @BeforeClass
    public static void server() {
        GameTestSupport.server();
    }

    /** waterfall_inter: Facebook has no fill, MoPub is capped, Unity loads and is the one shown. */
    @Test
    public void waterfall() {
        GameTestSupport.startGame();
        load("waterfall_inter", 0);
        assertRows("waterfall_inter", "content 1010");
        show("waterfall_inter", 4);
        SharedPreferences counters = PrefUtils.getPolicyCounterSP(ContextUtils.application);
        assertEquals(1, counters.getLong("load_waterfall_inter", 0));
        assertEquals(1, counters.getLong("show_waterfall_interunity_inter_2", 0));
        load("nofill_inter", 1);
    }

    /** Refused before any network: a load within 3 s of the last, an empty scene id, a scene the policy lacks. */
    @Test
    public void refusals() {
        GameTestSupport.startGame();
        tapmegaAD.loadInterstitialAd("inter_main");
        GameTestSupport.awaitMessage("inter_main##0##Interstitial");
        tapmegaAD.loadInterstitialAd("inter_main");
        GameTestSupport.awaitMessage("inter_main##1##Interstitial");
        load("", 1);
        assertRows("", "plan 1001");
        load("no_such_scene", 1);
        assertRows("no_such_scene", "plan 1003");
        load("inter_main", 0);
    }
}
