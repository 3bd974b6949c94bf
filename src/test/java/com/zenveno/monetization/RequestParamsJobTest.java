/*
 * Checks the form parameters the SDK sends. The /policy request captured by the server carries
 * install, device and app fields, /iap/products requests carry only pkg and type, and a
 * ProductRequestParams built directly holds the purchase-verification fields. The uu flag comes
 * from CommonRequestParams.addInstallInfo, which compares the installed version code with the
 * first version kept in preferences.
 */
package com.zenveno.monetization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.zenveno.adsdk.framework.util.PrefUtils;

import android.app.Application;

import com.norrivex.GameTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RequestParamsJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = GameTestSupport.server();
    }

    /**
     * Builds fresh params on each call, so uu reflects the package info and preferences as they
     * stand at that moment.
     */
    private static Object uu() {
        CommonRequestParams params = new CommonRequestParams();
        params.addInstallInfo();
        return params.getParams().get("uu");
    }

    /** The policy request carries install and network info; product lists ask minimally; verification fully. */
    @Test
    public void requestsCarryTheirParams() {
        GameTestSupport.awaitSdk();
        GameTestSupport.await(() -> server.received("/iap/products").size() >= 2);
        // The first policy request, the one sent during the app's start.
        Map<String, String> policy = StandInServer.form(server.received("/policy").get(0));
        assertTrue(policy.keySet().containsAll(List.of("pkg", "c", "android_id", "model", "tz", "d", "uv", "agency_network_id")));
        assertEquals("26", policy.get("app_id"));
        assertEquals("secret-sample", policy.get("app_secret"));
        assertEquals("1", policy.get("v"));
        assertEquals("17", policy.get("sv"));
        assertEquals("production", policy.get("env"));
        assertEquals("0", policy.get("uu"));
        // chn is sent even when no attribution network is known, as an empty value.
        assertEquals("", policy.get("chn"));
        // scene_ids is a comma-joined list of the policy's scenes.
        assertTrue(List.of(policy.get("scene_ids").split(",")).containsAll(List.of("video_main", "gate_closed")));

        // Every product-list request has exactly these two keys and no more.
        server.received("/iap/products").forEach(q -> assertEquals(Set.of("pkg", "type"), StandInServer.form(q).keySet()));

        Map verify = new ProductRequestParams(RuntimeEnvironment.getApplication(), "sig", "{\"orderId\":\"1\"}", 3).getParams();
        assertTrue(verify.keySet().containsAll(List.of("pkg", "v", "sv", "c", "model", "tz")));
        assertEquals("sig", verify.get("data_signature"));
        assertEquals("{\"orderId\":\"1\"}", verify.get("purchase_data"));
        // The plan id stays the Integer 3 rather than a string.
        assertEquals(3, verify.get("iap_plan_id"));
    }

    /** uu is 1 only once the app runs a newer build than the first version recorded. */
    @Test
    public void uuFlagsAnUpdatedApp() {
        GameTestSupport.awaitSdk();
        Application app = RuntimeEnvironment.getApplication();
        // Starts at 0: the installed build is not newer than the first version recorded.
        assertEquals(0, uu());
        // Raising the installed version code to 3 makes it newer than the recorded first version,
        // so uu becomes 1.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(3);
        assertEquals(1, uu());
        // A stored first version of 0 gives 0 even with build 3, so 0 is not treated as an older
        // version.
        PrefUtils.setFirstVer(0);
        assertEquals(0, uu());
    }
}
