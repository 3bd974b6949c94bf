/*
 * Routes SDK logging through one facade. Most message methods drop null or empty text, then call
 * LogWriter.writeLog with a numeric level under the shared TAG: v uses -1, d 0, i 1, w 2 and e 3.
 * Any tagInfo argument is wrapped in 【】 at the front of the message. init configures LogUtil with
 * a crash writer and an HTTP reporter. If storage read permission is granted, it then reads a JSON
 * config file that picks the server environment and the debug flag. The toast, ad and IAP helpers
 * use the same isDebug gate.
 */
package ai.zenveno.adsdk.framework.util;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.framework.SensorManagerHelper;
import ai.zenveno.adsdk.framework.ServerConstant;
import ai.zenveno.adsdk.framework.util.log.LogUtil;
import ai.zenveno.adsdk.framework.util.log.save.imp.CrashWriter;
import ai.zenveno.adsdk.framework.util.log.save.imp.LogWriter;
import ai.zenveno.adsdk.framework.util.log.upload.http.HttpReporter;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ALogUtils {
    /**
     * This is the one Android tag used for every write; tagInfo and the IAP label only go into the
     * message text.
     */
    private static String TAG = "ZenvenoLog";
    /**
     * init fills this from the config file's "debug" key, defaulting to false. isDebug does not
     * read it, so here it only decides whether the shake listener is registered.
     */
    public static boolean debug;

    public static void ad_i(String adType, String adOwner, String pos, String sceneId, String adId, String message) {
        if (isDebug()) {
            StringBuilder s = new StringBuilder();

            // With adType "banner", adOwner "net", pos "home", sceneId "s1" and adId "42", the
            // line reads 【AD】【banner】【net】【home】 sceneId: s1, id: 42.
            s.append("【AD】").append("【").append(adType).append("】").append("【").append(adOwner).append("】").append("【").append(pos).append("】 ");
            s.append("sceneId").append(": ").append(sceneId).append(", ");
            s.append("id").append(": ").append(adId);
            // The message part is added only when it is non-empty; the other fields are appended
            // even when null and then print as "null".
            if (!TextUtils.isEmpty(message)) {
                s.append(", ").append("message: ").append(message);
            }

            i(TAG, s.toString());
        }
    }

    public static void ad_w(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        w(ALogUtils.TAG, "【AD】" + message);
    }

    public static void d(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (isDebug()) {
            LogWriter.writeLog(0, TAG, msg);
        }
    }

    public static void e(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (isDebug()) {
            LogWriter.writeLog(3, TAG, msg);
        }
    }

    public static void i(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (isDebug()) {
            LogWriter.writeLog(1, TAG, msg);
        }
    }

    public static void iap_i(String message) {
        i("IAP", message);
    }

    public static void iap_w(String message) {
        w("IAP", message);
    }

    public static void init() {
        final Application app = ContextUtils.application;

        // Logging is set up before the permission check, so it happens even when the config file
        // cannot be read. The cache size is 50 * 1024 * 1024 = 52,428,800 and the level passed is
        // 1.
        LogUtil.getInstance()
                .setCacheSize(50 * 1024 * 1024)
                .setLogDir(app, "")
                .setWifiOnly(false)
                .setLogLeve(1)
                .setLogSaver(new CrashWriter(app))
                .setUploadType(new HttpReporter(app))
                .init(app);

        // Without read permission the method stops here, so ServerConstant.init is not called from
        // this method and debug keeps its current value.
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        String path = Tools.getSDPath();
        File file = new File(path + "/zenveno_config.json");
        StringBuilder data = new StringBuilder();

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            int size = 1024;
            byte[] buffer = new byte[size];
            int read;
            // The file is read in 1024-byte chunks, and each chunk is decoded with the platform
            // default charset before it is appended.
            while ((read = inputStream.read(buffer, 0, size)) != -1) {
                data.append(new String(buffer, 0, read));
            }

            JSONObject json = new JSONObject(data.toString());
            // "testServer" set to true selects "testing"; a false or missing value selects
            // "production".
            String env = json.optBoolean("testServer", false) ? "testing" : "production";

            ServerConstant.init(env);
            ALogUtils.debug = json.optBoolean("debug", false);

            if (debug) {
                SensorManagerHelper.getInstance().setOnShakeListener(new ShakeListener());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so it is released on every path; a failure while
            // closing is only logged as a warning.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    ALogUtils.w(e);
                }
            }
        }
    }

    public static void out(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (isDebug()) {
            // Uses print, not println, so successive calls run together on one line of standard
            // output.
            System.out.print(message);
        }
    }

    /**
     * Expects a positive segmentSize. A 250-character message with segmentSize 100 logs 100
     * characters, recurses on the remaining 150, logs 100 more, and then logs the last 50 as a
     * third line.
     */
    public static void showLogCompletion(String logMsg, int segmentSize) {
        if (TextUtils.isEmpty(logMsg)) {
            return;
        }

        String s = "";
        if (logMsg.length() > segmentSize) {
            s = logMsg.substring(0, segmentSize);
            ALogUtils.i(s);
            // 剩余的字符还是大于规定的长度
            if (logMsg.length() - segmentSize > segmentSize) {
                String logContent = logMsg.substring(segmentSize, logMsg.length());
                showLogCompletion(logContent, segmentSize);
            } else {
                s = logMsg.substring(segmentSize, logMsg.length());
                ALogUtils.i(s);
            }
        } else {
            s = logMsg;
            ALogUtils.i(s);
        }
    }

    /**
     * Returns true unconditionally, so each method gated on it writes or toasts whenever its input
     * passes its own checks.
     */
    public static boolean isDebug() {
        return true;
    }

    public static void showLongToast(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (isDebug()) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    public static void showShortToast(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Unlike showLongToast, this variant also skips a null context.
        if (isDebug() && context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void v(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (isDebug()) {
            LogWriter.writeLog(-1, TAG, msg);
        }
    }

    public static void w(String tagInfo, Throwable throwable) {
        if (isDebug()) {
            // The full stack trace string becomes the message, prefixed by the bracketed tagInfo.
            LogWriter.writeLog(2, TAG, "【" + tagInfo + "】 " + Log.getStackTraceString(throwable));
        }
    }

    public static void w(Throwable throwable) {
        if (isDebug()) {
            LogWriter.writeLog(2, TAG, Log.getStackTraceString(throwable));
        }
    }

    public static void d(String tagInfo, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (isDebug()) {
            LogWriter.writeLog(0, TAG, "【" + tagInfo + "】 " + msg);
        }
    }

    public static void e(String tagInfo, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (isDebug()) {
            LogWriter.writeLog(3, TAG, "【" + tagInfo + "】 " + msg);
        }
    }

    public static void i(String tagInfo, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (isDebug()) {
            LogWriter.writeLog(1, TAG, "【" + tagInfo + "】 " + msg);
        }
    }

    public static void v(String tagInfo, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (isDebug()) {
            LogWriter.writeLog(-1, TAG, "【" + tagInfo + "】 " + msg);
        }
    }

    public static void w(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (isDebug()) {
            LogWriter.writeLog(2, TAG, msg);
        }
    }

    public static void w(String tagInfo, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (isDebug()) {
            LogWriter.writeLog(2, TAG, "【" + tagInfo + "】 " + msg);
        }
    }
}
