package com.zenveno.monetization;

import static com.zenveno.monetization.SceneGateJobTest.assertRows;
import static com.zenveno.monetization.SceneGateJobTest.load;
import static com.zenveno.monetization.SceneGateJobTest.show;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.zenveno.adsdk.framework.util.PrefUtils;
import ai.zenveno.adsdk.iap.Billing;
import ai.zenveno.adsdk.iap.PaywallActivity;
import ai.zenveno.adsdk.mediation.models.ZenvenoInfo;
import ai.zenveno.adsdk.open.ZenvenoHybrid;

import com.norrivex.AdPlay;
import com.norrivex.GameTestSupport;
import com.norrivex.tapmegaActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** AdPolicy caps each entry's loads and shows and bans a source after the policy's click limit. */
@RunWith(RobolectricTestRunner.class)
public class EntryGateJobTest {
    @BeforeClass
    public static void server() {
        GameTestSupport.server();
    }

    /**
     * gate_caps: scene request_max 3, show_interval 1 minute; its entry request_max 1. A request right
     * after a show waits for the interval; later the entry's cap skips it, then the scene's cap refuses
     * before the entry is asked.
     */
    @Test
    public void caps() throws Exception {
        SceneGateJobTest.startGame();
        load("gate_caps", 0);
        show("gate_caps", 4);
        load("gate_caps", 1);
        assertRows("gate_caps", "plan 1014");
        // the show a minute ago, as stats read again from preferences see it
        PrefUtils.saveLastShowTime("gate_caps", PrefUtils.getLastShowTime("gate_caps") - 60 * 1000L);
        AdGate.clearAll();
        load("gate_caps", 1);
        load("gate_caps", 1);
        load("gate_caps", 1);
        assertRows("gate_caps", "plan 1014", "content 1010", "content 1010", "plan 1010");

        ZenvenoInfo entry = new ZenvenoInfo(new JSONObject(
                "{\"config\":{\"show_max\":0},\"ad\":{\"id\":\"ca-app-pub-inter-9\",\"source\":\"admob\"}}"));
        entry.setSceneId("inter_main");
        assertEquals("Today is show too many times.", AdPolicy.checkTaskLimit(entry));
    }

    /**
     * iap_capped: its in-app entry has request_max 1 and show_max 1. The paywall's load and show count
     * like an ad's, so the next request skips the entry.
     */
    @Test
    public void inAppCaps() throws Exception {
        tapmegaActivity game = GameTestSupport.startGame();
        GameTestSupport.await(() -> Billing.getItem("coins_100") != null);
        List<String> events = new ArrayList<>();
        ZenvenoHybrid hybrid = AdPlay.hybrid("iap_capped", events);
        hybrid.load();
        GameTestSupport.await(() -> events.contains("loaded"));
        assertEquals(true, hybrid.show());
        Robolectric.buildActivity(PaywallActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        assertEquals("impression", events.get(1));

        AdPlay.advance(3000);
        hybrid.load();
        GameTestSupport.await(() -> events.stream().anyMatch(e -> e.startsWith("error")));
        assertRows("iap_capped", "content 1010");
        ZenvenoInfo entry = new ZenvenoInfo(new JSONObject(
                "{\"config\":{\"show_max\":1},\"iap\":{\"id\":\"coins_100\",\"type\":\"inapp\"}}"));
        entry.setSceneId("iap_capped");
        assertEquals("Today is show too many times.", AdPolicy.checkTaskLimit(entry));
    }

    /** click_control_max 5: the 5th click on a MoPub banner bans MoPub, so its interstitial is refused. */
    @Test
    public void clickBan() {
        tapmegaActivity activity = GameTestSupport.startGame();
        AdPlay.play("mopub_banner", "banner");
        for (int i = 0; i < 5; i++) {
            AdPlay.banner(activity).performClick();
        }
        GameTestSupport.await(() -> GameTestSupport.server().received("/statistics").stream().map(StandInServer::form)
                .anyMatch(row -> "blacklist".equals(row.get("category")) && "5".equals(row.get("click_limit"))));
        load("mopub_inter", 1);
        assertRows("mopub_inter", "content 1015");
    }
}
