/*
 * Service that, while it exists, listens for the "iabHelper" broadcast and schedules one alarm to
 * send it at 00:05:00 on the next local day. onCreate registers AlarmReceiver and schedules the
 * alarm, and onDestroy unregisters the receiver, so the broadcast is received only while the
 * service is alive.
 */
package ai.zenveno.adsdk.iap;

import ai.zenveno.adsdk.framework.util.ALogUtils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.Calendar;

public class UpdateSubAlarmService extends Service {
    /**
     * Hour, minute and second of the alarm, in that order.
     */
    private static int[] ALARM_TIMES = {0, 5, 0};
    private BroadcastReceiver alarmReceiver = new AlarmReceiver(this);

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(alarmReceiver, new IntentFilter("iabHelper"));
        scheduleAlarm();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(alarmReceiver);
    }

    /**
     * 次日零点五分唤醒
     */
    final void scheduleAlarm() {
        try {
            long systemTime = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(systemTime);
            //获取次日零点五分时间
            calendar.add(Calendar.DATE, 1);
            // Example: at 14:30:12.345, adding a day and then setting these fields gives
            // 00:05:00.345 on the next day, because milliseconds are not reset.
            calendar.set(Calendar.HOUR_OF_DAY, ALARM_TIMES[0]);
            calendar.set(Calendar.MINUTE, ALARM_TIMES[1]);
            calendar.set(Calendar.SECOND, ALARM_TIMES[2]);

            //安排AlarmManager广播
            Intent intent = new Intent();
            intent.setAction("iabHelper");
            // Request code 1 with the same action yields the same PendingIntent, so scheduling
            // again replaces the earlier alarm rather than adding another.
            PendingIntent sender = PendingIntent.getBroadcast(this, 1, intent, 0);
            AlarmManager alarm = (AlarmManager) this.getSystemService(Service.ALARM_SERVICE);
            // setExactAndAllowWhileIdle also fires in Doze from API 23; setExact keeps exact
            // timing from API 19, where plain set became inexact.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ALogUtils.i(System.currentTimeMillis() + "," + calendar.getTimeInMillis());
                alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarm.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
            } else {
                alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
            }
        } catch (Throwable throwable) {
            ALogUtils.w(throwable);
        }
    }
}
