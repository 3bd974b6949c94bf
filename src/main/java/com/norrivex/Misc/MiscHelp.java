/*
 * Static helpers drive the device vibrator from a Unity-hosted Android app. Each public call goes
 * through getVibrator, which fetches the Vibrator system service once via the current activity.
 * That activity is read by reflection from UnityPlayer's public currentActivity field. Both values
 * are cached in shared static fields.
 */
package com.norrivex.Misc;

import android.app.Activity;
import android.os.Vibrator;
import android.util.Log;

import java.lang.reflect.Field;

public class MiscHelp {

    private static Vibrator vibrator;
    private static Activity activity;

    public static void Vibrator(long millisec) {
        getVibrator().vibrate(millisec);
    }

    /**
     * Android treats repeat as the index in pattern where looping restarts, and -1 plays the
     * pattern once.
     */
    public static void ContinueVibrator(long[] pattern, int repeat) {
        getVibrator().vibrate(pattern, repeat);
    }

    public static void CancelVibrator() {
        getVibrator().cancel();
    }

    private static Vibrator getVibrator() {
        if (vibrator == null) {
            // If the activity lookup failed, it is null here and this throws NullPointerException,
            // leaving vibrator uncached so a later call retries.
            vibrator = (Vibrator) getActivity().getSystemService(Activity.VIBRATOR_SERVICE);
        }
        return vibrator;
    }

    private static Activity getActivity() {
        if (activity == null) {
            try {
                Class<?> unityClass =
                        Class.forName("com.unity3d.player.UnityPlayer");

                Field activityField = unityClass.getField("currentActivity");
                // currentActivity is read as a static field, so the object passed to get is
                // ignored.
                activity = (Activity) activityField.get(unityClass);


            } catch (IllegalArgumentException e) {
                // Lookup failures are only logged and activity stays null, so the next call
                // repeats the reflection.
                Log.i("Misc", "error getting currentActivity: " + e.getMessage());
            } catch (IllegalAccessException e) {
                Log.i("Misc", "error getting currentActivity: " + e.getMessage());
            } catch (NoSuchFieldException e) {
                Log.i("Misc", "could not find currentActivity field: " + e.getMessage());
            } catch (ClassNotFoundException e) {
                Log.i("Misc", "could not find UnityPlayer class: " + e.getMessage());
            }
        }
        return activity;
    }
}
