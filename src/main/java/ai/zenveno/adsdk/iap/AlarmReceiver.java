package ai.zenveno.adsdk.iap;

import ai.zenveno.adsdk.framework.util.ALogUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the daily "iabHelper" alarm of UpdateSubAlarmService: refreshes the subscriptions and
 * sets the next alarm.
 */
class AlarmReceiver extends BroadcastReceiver {

    private final UpdateSubAlarmService mService;

    AlarmReceiver(UpdateSubAlarmService service) {
        mService = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ALogUtils.i("subscription alarm received.");
        Billing.updateSubscription();
        mService.scheduleAlarm();
    }
}
