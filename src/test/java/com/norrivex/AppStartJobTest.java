/*
 * Checks what the app's start sets up in the main process. A load requested before mediation is
 * ready is delivered once as "loaded", even though it was requested twice. The test then checks
 * the app instance, the settings read from the manifest, first-version and install-time prefs,
 * billing items, a single policy request, scene infos from the policy, the registered task
 * factories, and the network the tracker reported from the attribution property.
 */
package com.norrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ai.zenveno.adsdk.framework.util.PrefUtils;
import ai.zenveno.adsdk.framework.util.SdkUtils;
import ai.zenveno.adsdk.iap.Billing;
import ai.zenveno.adsdk.mediation.MediationManager;
import ai.zenveno.adsdk.mediation.tasks.AdTaskManager;
import ai.zenveno.adsdk.open.Zenveno;
import ai.zenveno.adsdk.open.ZenvenoHybrid;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void start() {
        // The property has to be set before the application starts for any test, because the final
        // check expects its network value.
        System.setProperty("kochava.attribution", "{\"network\":\"start_net\"}");
        // The server is kept so the test can count the policy requests it received.
        server = GameTestSupport.server();
    }

    /** The main process reads its settings and starts the SDK; a load asked for meanwhile runs once it is ready. */
    @Test
    public void appStartStartsSdkAndRunsAnEarlyLoad() {
        // Mediation is not yet initialized when the test body begins, so the two loads below are
        // made early.
        assertFalse(MediationManager.getInstance().isInitialized());
        List<String> events = new CopyOnWriteArrayList<>();
        ZenvenoHybrid ad = AdPlay.hybrid("inter_main", events);
        ad.load();
        ad.load();
        // No event arrives synchronously. The loads wait until the SDK is ready.
        assertEquals(0, events.size());
        GameTestSupport.await(() -> !events.isEmpty());
        // Letting pending work run first means a duplicate "loaded" would show up in the
        // comparison below.
        GameTestSupport.idle();
        // queued once however often asked
        assertEquals("[loaded]", events.toString());

        assertSame(RuntimeEnvironment.getApplication(), tapmegaApplication.getInstance());
        assertEquals("secret-sample", Zenveno.mAppSecret);
        assertEquals("mopub_init_unit", Zenveno.mMopubKey);
        assertTrue(Zenveno.mIds.contains("gate_closed"));
        assertEquals(1, PrefUtils.getFirstVer());
        assertTrue(PrefUtils.getInstallTime() > 0);
        assertTrue(Billing.isReady());
        GameTestSupport.await(() -> Billing.getItem("vip_week") != null);
        // Exactly one policy request was made during the start.
        assertEquals(1, server.received("/policy").size());
        assertEquals("ca-app-pub-video-1", MediationManager.getInstance().getScene("video_main").getZenvenoInfos().get(0).getId());
        for (String factory : new String[] {"google", "iap", "facebook", "mopub", "unity", "vungle"}) {
            // The factory name is the failure message, so a missing registration is named.
            assertNotNull(factory, AdTaskManager.getFactory(factory));
        }
        // the tracker was configured with the key and reported the attribution
        GameTestSupport.await(() -> "start_net".equals(SdkUtils.getNetwork()));
    }
}
