/*
 * Detects shakes from accelerometer readings and calls the one registered listener, through a
 * single shared instance that registers itself with the system SensorManager. setOnShakeListener
 * reads ContextUtils.application, so ContextUtils.init has to run first.
 */
package ai.zenveno.adsdk.framework;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells a listener when the device is shaken (accelerometer above 2.5 g, at most once a second).
 */
public class SensorManagerHelper implements SensorEventListener {
    private static final float SHAKE_G = 2.5F;
    private static final long SHAKE_INTERVAL_MS = 1000;
    private static final SensorManagerHelper sInstance = new SensorManagerHelper();

    /**
     * volatile so the sensor callback sees a listener set on another thread.
     */
    private volatile OnShakeListener mListener;
    private long mLastShakeTime;

    public interface OnShakeListener {
        void onShake();
    }

    public static SensorManagerHelper getInstance() {
        return sInstance;
    }

    /**
     * Listens to the application's accelerometer; a second call replaces the listener.
     */
    public void setOnShakeListener(OnShakeListener listener) {
        mListener = listener;
        SensorManager sm = (SensorManager) ContextUtils.application.getSystemService(Context.SENSOR_SERVICE);
        // Unregistering before registering keeps repeated calls to a single registration of this
        // instance.
        sm.unregisterListener(this);
        sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings in m/s² are divided by gravity to get g; e.g. (0, 0, 9.81) at rest is 1 g,
        // below the 2.5 g threshold, so nothing fires.
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        if (Math.sqrt(x * x + y * y + z * z) < SHAKE_G) {
            return;
        }
        long now = System.currentTimeMillis();
        // A shake less than 1000 ms after the last reported one is dropped, so one long shake
        // fires about once a second.
        if (now - mLastShakeTime < SHAKE_INTERVAL_MS) {
            return;
        }
        mLastShakeTime = now;
        OnShakeListener listener = mListener;
        if (listener != null) {
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
