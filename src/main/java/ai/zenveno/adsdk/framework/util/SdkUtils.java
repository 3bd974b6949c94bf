/*
 * Gathers app, device and attribution values for the SDK's requests from the package manager,
 * system services, settings and the common shared preferences. Channel and device id type are
 * static settings that later getters read, so setChannel and setDeviceIdType take effect only for
 * reads made after them. Methods that read ContextUtils.application need ContextUtils.init first.
 * Several lookups log their failures and return "", 0 or false instead of throwing.
 */
package ai.zenveno.adsdk.framework.util;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.open.Zenveno;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.List;
import java.util.TimeZone;

/**
 * App, device and attribution facts sent with the SDK's requests.
 */
public class SdkUtils {
    private static String mChannel = "";
    private static int mDeviceIdType = Zenveno.DeviceIdType.ANDROID_ID;

    public static void setChannel(String channel) {
        // null is stored as "", so getNetwork never falls back to null.
        mChannel = channel == null ? "" : channel;
    }

    public static void setDeviceIdType(int type) {
        mDeviceIdType = type;
    }

    /**
     * Application meta-data as a trimmed string ("" when missing); numeric values are given as
     * text too.
     */
    public static String getMetaData(Context context, String key) {
        try {
            // GET_META_DATA is needed for metaData to be filled in.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = ai.metaData == null ? null : ai.metaData.get(key);
            // String.valueOf turns a numeric meta-data value into text, e.g. 123 becomes "123";
            // surrounding spaces are trimmed.
            return value == null ? "" : String.valueOf(value).trim();
        } catch (Exception e) {
            ALogUtils.w(e);
            return "";
        }
    }

    public static long getAppVerCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long version code is used, and before that the int versionCode.
            return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ALogUtils.w(e);
            return 0;
        }
    }

    /**
     * The main process is the one named after the package, found by this process's pid.
     */
    public static boolean isMainProcesss(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the entry with this process's pid counts; e.g. in a process named "pkg:remote"
            // the name differs from the package, so the result is false.
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The id of the type given to setDeviceIdType, or ANDROID_ID when the device cannot give it.
     */
    public static String getAndroidId(Context context) {
        String id = null;
        try {
            // Reading the IMEI needs the phone permission; without it the call throws and the
            // method falls back to ANDROID_ID.
            if (mDeviceIdType == Zenveno.DeviceIdType.IMEI) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                id = Build.VERSION.SDK_INT >= 26 ? tm.getImei() : tm.getDeviceId();
            } else if (mDeviceIdType == Zenveno.DeviceIdType.GA_ID) {
                // Play services' advertising id, when that library is present; it refuses the
                // main thread.
                Object info = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                        .getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
                // Reflection lets this run without Play services; any failure is caught below and
                // falls back to ANDROID_ID.
                id = (String) info.getClass().getMethod("getId").invoke(info);
            }
        } catch (Throwable t) {
            ALogUtils.w("device id type " + mDeviceIdType + " is not available, " + t);
        }
        // Also covers a type that returned null or ""; ANDROID_ID itself can still be null.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }

    public static String getCountry(Context context) {
        // The country of the configuration locale, which is "" when the locale has none.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static String getCurrentTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static boolean isVpnUsed() {
        try {
            ConnectivityManager cm = (ConnectivityManager) ContextUtils.application.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Null capabilities, e.g. with no active network, give false.
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Exception e) {
            ALogUtils.w(e);
            return false;
        }
    }

    /**
     * The stored campaign (attribution or policy "chn"), or the channel given to setChannel.
     */
    public static String getNetwork() {
        String campaign = PrefUtils.getCommonSP(ContextUtils.application).getString("moj_campaign", "");
        // An empty stored campaign falls back to the channel, e.g. campaign "" with channel
        // "store" gives "store".
        return TextUtils.isEmpty(campaign) ? mChannel : campaign;
    }

    public static String getAgencyNetworkId() {
        // Returns "" until a value is stored under this key.
        return PrefUtils.getCommonSP(ContextUtils.application).getString("moj_agency_network_id", "");
    }
}
