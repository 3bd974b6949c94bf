package ai.zenveno.adsdk.mediation.utils;

import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.framework.util.PrefUtils;

import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the SDK's minute clock: every minute on the main looper (and once at start) the day is
 * checked for a change and the SDK lifetime grows by a minute.
 */
public class SessionManager {
    private static final long MINUTE_MS = 60 * 1000L;
    private static final SessionManager sInstance = new SessionManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            PrefUtils.resetData();
            PrefUtils.increateSDKLifeMinute();
            mHandler.postDelayed(this, MINUTE_MS);
        }
    };

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return sInstance;
    }

    /**
     * A later call restarts the clock, so one clock runs.
     */
    public void start() {
        mHandler.removeCallbacks(mTick);
        mTick.run();
    }

    /**
     * Called by PrefUtils.resetData after it cleared the day's counters. This class keeps no
     * per-day state of its own.
     */
    public void onNewDay() {
        ALogUtils.i("SessionManager: new day");
    }
}
