/*
 * Checks that the refresh service queued at the app's start schedules an alarm for five past
 * midnight tomorrow. Firing that alarm makes Billing learn of a subscription the installed billing
 * client owns, and the service sets the alarm again. The test compares only whole seconds from
 * tomorrowAt0005 with the alarms' trigger times.
 */
package ai.zenveno.adsdk.iap;

import static com.norrivex.GameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import com.norrivex.GameTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionRefreshJobTest {
    @BeforeClass
    public static void server() {
        GameTestSupport.server();
    }

    /** In seconds: the service keeps the milliseconds of the time it ran at. */
    private static long tomorrowAt0005() {
        Calendar calendar = Calendar.getInstance();
        // The day is added before the clock fields are set. For example, a run at 14:30:12.345 on
        // the 3rd becomes 00:05:00.345 on the 4th.
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 5);
        calendar.set(Calendar.SECOND, 0);
        // Dividing by 1000 drops the milliseconds that the calendar kept from the current time,
        // such as the .345 above.
        return calendar.getTimeInMillis() / 1000;
    }

    /** The app's start runs the service, whose alarm refreshes the subscriptions and sets itself again. */
    @Test
    public void dailyAlarmRefreshesSubscriptions() throws Exception {
        GameTestSupport.awaitSdk();
        Application app = RuntimeEnvironment.getApplication();
        // The first started service must be the refresh service, so nothing else may be queued
        // ahead of it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateSubAlarmService.class.getName(), started.getComponent().getClassName());
        // Only create() runs here, so the assertion below expects create() alone to have scheduled
        // the alarm.
        Robolectric.buildService(UpdateSubAlarmService.class, started).create();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Peeking leaves the alarm queued, so it can still be fired further down.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(tomorrowAt0005(), alarm.triggerAtTime / 1000);

        PaidBillingClient.install().own("subs", PaidBillingClient.purchase("vip_week", "w1", "sig"));
        // Billing doesn't know the subscription before the alarm fires, so the later success can
        // only come from the alarm's refresh.
        assertFalse(Billing.isSubscription("vip_week"));
        alarms.fireAlarm(alarm);
        await(() -> Billing.isSubscription("vip_week"));
        // fired alarms leave the queue, so this one was set again
        assertEquals(tomorrowAt0005(), alarms.getNextScheduledAlarm().triggerAtTime / 1000);
    }
}
