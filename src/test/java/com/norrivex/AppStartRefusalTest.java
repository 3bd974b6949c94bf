/*
 * Shadows ActivityManager so the only running process has this pid but a ":remote" process name,
 * making the app count as another process. In that case no application instance, no
 * ContextUtils.application and no policy request appear. A second test builds a Zenveno with the
 * appId "25" and expects init() to throw before any context is stored.
 */
package com.norrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.open.Zenveno;

import android.app.ActivityManager;
import android.os.Process;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.Collections;
import java.util.List;

import standin.server.StandInServer;

/** The app runs here in another process of its package, so nothing of the SDK starts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppStartRefusalTest.OtherProcess.class)
public class AppStartRefusalTest {
    private static StandInServer server;

    @Implements(ActivityManager.class)
    public static class OtherProcess extends ShadowActivityManager {
        @Implementation
        @Override
        protected List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
            // The pid matches this process while the name differs from the package name, which is
            // the case the app refuses to start in.
            return Collections.singletonList(new ActivityManager.RunningAppProcessInfo("com.norrivex.test:remote", Process.myPid(), null));
        }
    }

    @BeforeClass
    public static void start() {
        server = GameTestSupport.server();
    }

    @Test
    public void otherProcessStartsNothing() {
        // Posted start work gets to run first, so the null checks cover anything that might have
        // started late.
        GameTestSupport.idle();
        assertNull(tapmegaApplication.getInstance());
        assertNull(ContextUtils.application);
        // No request to /policy proves the SDK never reached its network start.
        assertTrue(server.received("/policy").isEmpty());
    }

    @Test
    public void wrongAppIdFailsBeforeStarting() {
        // setAppId returns the Zenveno itself, so the instance can be built and configured in one
        // line.
        Zenveno zenveno = new Zenveno(RuntimeEnvironment.getApplication()).setAppId("25");
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, zenveno::init);
        assertEquals("Please set the correct appId.", e.getMessage());
        // The context stays unset, so the failure comes before any SDK state is stored.
        assertNull(ContextUtils.application);
    }
}
