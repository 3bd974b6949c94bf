package com.norrivex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.zenveno.adsdk.open.Zenveno;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's start with a manifest that names no scene ids: the app starts the SDK with none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartWithoutSceneIdsTest.WithoutSceneIds.class)
public class AppStartWithoutSceneIdsTest {
    /** The app as it starts when its meta-data lacks adTapIds. */
    public static class WithoutSceneIds extends tapmegaApplication {
        @Override
        public void onCreate() {
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo.metaData.remove("adTapIds");
            super.onCreate();
        }
    }

    @BeforeClass
    public static void server() {
        GameTestSupport.server();
    }

    @Test
    public void appStartsWithNoSceneIds() {
        GameTestSupport.awaitSdk();
        assertTrue(Zenveno.mIds.isEmpty());
    }
}
