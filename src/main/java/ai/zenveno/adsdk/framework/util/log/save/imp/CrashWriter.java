/*
 * Appends timestamped log lines to one file and also serves as the process-wide handler for
 * uncaught exceptions. init must run before write, because write returns at once while no file is
 * set. After init, a crash on any thread is written as an error entry with the app version, thread
 * name and stack trace, then handed to the handler that was installed before.
 */
package ai.zenveno.adsdk.framework.util.log.save.imp;

import ai.zenveno.adsdk.framework.util.SdkUtils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves log lines to the log file and writes uncaught crashes there too. The file starts over
 * once it passes the cache size.
 */
public class CrashWriter implements Thread.UncaughtExceptionHandler {
    /**
     * One letter per level, indexed by level + 1: -1 gives V, 0 D, 1 I, 2 W, 3 E.
     */
    private static final String LEVELS = "VDIWE";

    private final Context mContext;
    /**
     * Only used inside the synchronized write, since SimpleDateFormat keeps state between calls.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private File mLogFile;
    private long mMaxSize;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public CrashWriter(Context context) {
        mContext = context;
    }

    /**
     * Becomes the crash handler, passing crashes on to the handler found before any CrashWriter.
     */
    public void init(File logFile, long maxSize) {
        mLogFile = logFile;
        mMaxSize = maxSize;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // An earlier CrashWriter is unwrapped, so repeated init calls chain to the first handler
        // that is not a CrashWriter instead of to each other.
        mDefaultHandler = previous instanceof CrashWriter ? ((CrashWriter) previous).mDefaultHandler : previous;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public synchronized void write(int level, String tag, String msg) {
        File file = mLogFile;
        if (file == null) {
            return;
        }
        // A max size of 0 or less means no limit; otherwise the whole file is dropped and the
        // append below starts a new one.
        if (mMaxSize > 0 && file.length() > mMaxSize) {
            file.delete();
        }
        // Clamped, so a level of 7 still maps to E (min(8, 4) = 4) and -5 maps to V (max(0, -4) =
        // 0).
        char c = LEVELS.charAt(Math.max(0, Math.min(level + 1, LEVELS.length() - 1)));
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            writer.write(mFormat.format(new Date()) + " " + c + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w(tag, "can not write the log file", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.w(tag, e);
                }
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        write(3, "Crash", "version " + SdkUtils.getAppVerCode(mContext) + ", thread "
                + thread.getName() + "\n" + Log.getStackTraceString(e));
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, e);
        }
    }
}
