package ai.zenveno.adsdk.framework.util.log;

import ai.zenveno.adsdk.framework.util.log.save.imp.CrashWriter;
import ai.zenveno.adsdk.framework.util.log.upload.http.HttpReporter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.text.TextUtils;

import java.io.File;

/**
 * File logging set up once: lines at or above the level go through the saver to one file in the
 * log dir, and upload() hands that file to the uploader.
 */
public class LogUtil {
    private static final LogUtil sInstance = new LogUtil();

    private long mCacheSize;
    private File mLogDir;
    private boolean mWifiOnly;
    private int mLogLevel;
    private CrashWriter mLogSaver;
    private HttpReporter mUploader;
    private Context mContext;
    private volatile File mLogFile;

    public static LogUtil getInstance() {
        return sInstance;
    }

    public LogUtil setCacheSize(long cacheSize) {
        mCacheSize = cacheSize;
        return this;
    }

    /**
     * An empty dir means "zenveno_log" in the app's files dir.
     */
    public LogUtil setLogDir(Context context, String dir) {
        mLogDir = TextUtils.isEmpty(dir) ? new File(context.getFilesDir(), "zenveno_log") : new File(dir);
        return this;
    }

    public LogUtil setWifiOnly(boolean wifiOnly) {
        mWifiOnly = wifiOnly;
        return this;
    }

    public LogUtil setLogLeve(int level) {
        mLogLevel = level;
        return this;
    }

    public LogUtil setLogSaver(CrashWriter saver) {
        mLogSaver = saver;
        return this;
    }

    public LogUtil setUploadType(HttpReporter uploader) {
        mUploader = uploader;
        return this;
    }

    public void init(Context context) {
        mContext = context;
        mLogDir.mkdirs();
        File file = new File(mLogDir, "zenveno.log");
        mLogSaver.init(file, mCacheSize);
        mLogFile = file;
    }

    /**
     * Nothing before init, and nothing below the level.
     */
    public void save(int level, String tag, String msg) {
        if (mLogFile != null && level >= mLogLevel) {
            mLogSaver.write(level, tag, msg);
        }
    }

    /**
     * Sends the log file to the server (the policy's upload_log asks for it).
     */
    public void upload() {
        if (mLogFile == null || mUploader == null || (mWifiOnly && !isWifi())) {
            return;
        }
        mUploader.upload(mLogFile);
    }

    private boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
