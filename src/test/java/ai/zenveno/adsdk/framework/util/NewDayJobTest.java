/*
 * Drives the SDK's per-minute main-looper tick to check the day reset: a load adds to the scene's
 * request counter, a tick on the same local date keeps it and adds one life minute, and a tick
 * after the default time zone moves to a later date clears both. The time zone is JVM-wide, so it
 * is restored in finally.
 */
package ai.zenveno.adsdk.framework.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.open.ZenvenoHybrid;

import android.os.Looper;

import com.norrivex.GameTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class NewDayJobTest {
    @BeforeClass
    public static void start() {
        GameTestSupport.server();
    }

    /**
     * Advances the main looper's clock by one minute, running whatever the SDK posted for that
     * time.
     */
    private static void minuteTick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    }

    /**
     * The day reset: the minute tick keeps the day's counters on the same local date and
     * clears them on a new one. The date is moved by the time zone (UTC-12, then UTC+14: 26 h on).
     */
    @Test
    public void newLocalDateClearsTheDayCounters() {
        TimeZone zone = TimeZone.getDefault();
        try {
            GameTestSupport.awaitSdk();
            // A tick under UTC-12 first, so the stored date is this zone's date and the next tick
            // in the same zone sees no change.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
            minuteTick();
            ZenvenoHybrid ad = new ZenvenoHybrid();
            ad.setSceneId("inter_main");
            ad.load();
            assertEquals(1, PrefUtils.getCallRequestCount("inter_main"));
            // Read rather than assumed, since the SDK has already run for some ticks.
            int minutes = PrefUtils.getSDKLifeMinute();

            minuteTick();
            assertEquals(1, PrefUtils.getCallRequestCount("inter_main"));
            assertEquals(minutes + 1, PrefUtils.getSDKLifeMinute());

            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
            // UTC+14 is 26 hours ahead of UTC-12, so the local date is always later, by one or two
            // days; this one tick clears the counter and restarts the life minutes at 1.
            minuteTick();
            assertEquals(0, PrefUtils.getCallRequestCount("inter_main"));
            assertEquals(1, PrefUtils.getSDKLifeMinute());
            // moj_last_day in the common preferences now holds the new date as getLocaleDate gives
            // it.
            assertEquals(PrefUtils.getLocaleDate(), PrefUtils.getCommonSP(ContextUtils.application).getString("moj_last_day", ""));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
