/*
 * Tests how the SDK handles the attribution report, read from the system property
 * kochava.attribution. The report is split into common preferences under moj_ keys, and its raw
 * text is posted to the server's /debug endpoint as rows of type onAttributionUpdated or
 * getAttribution. The property is set before the server and app start so the first report holds
 * it; the throttle test swaps in another report and restores the original in finally.
 */
package com.zenveno.monetization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.util.PrefUtils;
import ai.zenveno.adsdk.track.TrackerManager;

import com.norrivex.GameTestSupport;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AttributionJobTest {
    private static final String PROPERTY = "kochava.attribution";
    /**
     * original_request is itself a JSON string, escaped once for JSON and again for Java; its
     * campaign_name and campaign_group_name are what land in moj_campaign_name and
     * moj_campaign_group_name.
     */
    private static final String ATTRIBUTION = "{\"network\":\"fb_ads\",\"agency_network_id\":\"77\","
            + "\"original_request\":\"{\\\"campaign_name\\\":\\\"spring\\\",\\\"campaign_group_name\\\":\\\"g1\\\"}\"}";
    private static StandInServer server;

    @BeforeClass
    public static void start() {
        System.setProperty(PROPERTY, ATTRIBUTION);
        server = GameTestSupport.server();
    }

    private static List<String> debugRows(String type) {
        // Matches on the literal text "type":"<type>", so a body written with a space after the
        // colon would not be counted.
        return server.received("/debug").stream().filter(b -> b.contains("\"type\":\"" + type + "\"")).collect(Collectors.toList());
    }

    private static String pref(String key) {
        // Null when the key was never stored.
        return PrefUtils.getCommonSP(ContextUtils.application).getString(key, null);
    }

    /** The tracker's report is kept as campaign fields and sent raw to the debug endpoint. */
    @Test
    public void attributionIsStoredAndSentToDebug() throws Exception {
        GameTestSupport.await(() -> !debugRows("onAttributionUpdated").isEmpty());
        JSONObject row = new JSONObject(debugRows("onAttributionUpdated").get(0));
        assertEquals(ATTRIBUTION, row.getString("raw_data"));
        assertEquals("fb_ads", row.getString("chn"));
        assertEquals("com.norrivex.test", row.getString("pkg"));
        assertEquals(17, row.getInt("sv"));
        assertEquals(1, row.getInt("v"));
        assertTrue(row.has("android_id") && row.has("c"));
        // network is stored as moj_campaign and agency_network_id as moj_agency_network_id.
        assertEquals("fb_ads", pref("moj_campaign"));
        assertEquals("77", pref("moj_agency_network_id"));
        assertEquals("spring", pref("moj_campaign_name"));
        assertEquals("g1", pref("moj_campaign_group_name"));
    }

    /** A poll reads a query-string original_request; polls within 5 s of a sent one are not sent. */
    @Test
    public void pollsReadQueryStringsAndAreThrottled() {
        GameTestSupport.awaitSdk();
        // Here original_request is a query string; summer%20sale is URL-decoded to "summer sale".
        System.setProperty(PROPERTY, "{\"network\":\"tt\",\"original_request\":\"campaign_name=summer%20sale&campaign_group_name=g2\"}");
        try {
            int before = debugRows("getAttribution").size();
            long first = System.nanoTime();
            // Two polls back to back: both update preferences at once, as the asserts right after
            // show, but the second falls within 5 s of the first.
            TrackerManager.updateTracker();
            TrackerManager.updateTracker();
            assertEquals("summer sale", pref("moj_campaign_name"));
            assertEquals("g2", pref("moj_campaign_group_name"));
            assertEquals("tt", pref("moj_campaign"));
            // Keeps polling until a second row arrives; the throttle lets one through only after 5
            // s, which the elapsed-time check then confirms.
            GameTestSupport.await(() -> {
                TrackerManager.updateTracker();
                return debugRows("getAttribution").size() >= before + 2;
            });
            assertTrue(System.nanoTime() - first >= TimeUnit.SECONDS.toNanos(5));
            // Exactly two new rows, so every rapid poll in the loop before the 5 s mark was
            // dropped.
            assertEquals(before + 2, debugRows("getAttribution").size());
        } finally {
            System.setProperty(PROPERTY, ATTRIBUTION);
        }
    }
}
