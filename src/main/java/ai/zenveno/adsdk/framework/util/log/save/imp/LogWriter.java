package ai.zenveno.adsdk.framework.util.log.save.imp;

import ai.zenveno.adsdk.framework.util.log.LogUtil;

import android.util.Log;

/**
 * Every ALogUtils line: to logcat, and to the log file once LogUtil is set up.
 */
public class LogWriter {
    /**
     * level: -1 verbose, 0 debug, 1 info, 2 warn, 3 error.
     */
    public static void writeLog(int level, String tag, String msg) {
        switch (level) {
            case -1:
                Log.v(tag, msg);
                break;
            case 0:
                Log.d(tag, msg);
                break;
            case 1:
                Log.i(tag, msg);
                break;
            case 2:
                Log.w(tag, msg);
                break;
            default:
                Log.e(tag, msg);
                break;
        }
        LogUtil.getInstance().save(level, tag, msg);
    }
}
