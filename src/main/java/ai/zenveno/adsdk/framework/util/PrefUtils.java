/*
 * Reads and writes SDK state in five private SharedPreferences files. These hold common values
 * such as install time, click and show times, life minutes and the last day, plus per-position
 * daily counters, cached policies with their fetch times, strategy request data and subscription
 * data. Most getters read through ContextUtils.application with a 0, false or empty default.
 * Setters go through setSP, which picks the typed put from the value's boxed class and commits via
 * EditorCommitter. resetData handles the day rollover: when the local date differs from the stored
 * last day, it zeroes the life minutes and wipes the counter file.
 */
package ai.zenveno.adsdk.framework.util;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.mediation.utils.SessionManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenveno.monetization.AdGate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared Preferences
 */
public class PrefUtils {
    /**
     * 用来处理逻辑走向的配置信息 如 数值配置 and 广告展示记录等
     */
    private static final String PREF_POLICY_COUNTER = "zenveno_policy_counter";
    /**
     * 动态广告配置
     */
    private static final String PREF_POLICY_DATA = "zenveno_policy_data";
    /**
     * 服务端配置信息
     */
    private static final String PREF_STRATEGY_COMMON = "zenveno_strategy_common";
    /**
     * 请求策略的数据进行存储
     */
    private static final String PREF_STRATEGY_REQ_DATA = "zenveno_strategy_req_data";
    /**
     * 订阅初始化数据
     */
    private static final String PREF_SUBS_DATA = "zenveno_subs_data";

    /**
     * This is the in-memory copy of the stored "moj_last_day" value. resetData loads it lazily, so
     * later calls in the same process skip the preferences read.
     */
    private static String lastDay;
    //------------------------------------------------------------------------------------------------------------------

    public static void clear(Context context) {
        // Only the subscription file is cleared; the other four files keep their entries.
        SharedPreferences.Editor editor = getSubsSP(context).edit();
        editor.clear();
        commit(editor);
    }

    public static void commit(SharedPreferences.Editor editor) {
        EditorCommitter.commit(editor);
    }

    /**
     * 获取广告成功请求的次数
     *
     * @param pos 广告位id
     * @return 返回次数
     */
    public static int getCallRequestCount(String pos) {
        SharedPreferences policySP = getPolicyCounterSP(ContextUtils.application);
        // Counters are keyed per ad position by suffixing pos, so pos "home" reads
        // "moj_call_request_count_home"; a position never written reads 0.
        return policySP.getInt("moj_call_request_count_" + pos, 0);
    }

    /**
     * 获取广告展示的次数
     *
     * @param pos 广告位id
     * @return 返回次数
     */
    public static int getCallShowCount(String pos) {
        SharedPreferences policySP = getPolicyCounterSP(ContextUtils.application);
        return policySP.getInt("moj_call_show_count_" + pos, 0);
    }

    public static SharedPreferences getCommonSP(Context context) {
        return getSP(PREF_STRATEGY_COMMON, context);
    }

    /***
     * 获取下载策略成功的时间
     */
    public static long getFetchPolicySuccessTime(int index) {
        SharedPreferences otherSP = getPolicySP(ContextUtils.application);
        // The key is suffixed with index so each policy slot keeps its own timestamp; 0 means no
        // successful fetch was saved for that slot.
        return otherSP.getLong("moj_sdk_policy_time_" + index, 0);
    }

    /***
     * 获取第一次下载策略成功的时间
     */
    public static long getFirstFetchPolicySuccessTime(int index) {
        SharedPreferences otherSP = getPolicySP(ContextUtils.application);
        return otherSP.getLong("moj_sdk_policy_first_" + index, 0);
    }

    /**
     * 获取上次装机版本
     */
    public static int getFirstVer() {
        // Returns 0 until setFirstVer has stored a version.
        return getCommonSP(ContextUtils.application).getInt("moj_first_ver", 0);
    }

    /**
     * 安装天数
     */
    public static int getInstallDays() {
        long installTime = getInstallTime();

        long delta = 0;
        if (installTime > 0) {
            delta = System.currentTimeMillis() - installTime;
        }

        // The day count rounds up: 25 hours is 90,000,000 ms, which is 1 whole day of 86,400,000
        // ms plus a remainder, giving 2. Exactly 24 hours gives 1, and an unset install time
        // leaves delta at 0 and gives 0.
        return (int) (delta / (1000 * 60 * 60 * 24)) + ((delta % (1000 * 60 * 60 * 24)) > 0 ? 1 : 0);
    }

    /**
     * 安装时间
     */
    public static long getInstallTime() {
        // Holds 0 until setInstallTime runs; getInstallDays relies on that 0 to report zero days.
        return getCommonSP(ContextUtils.application).getLong("sp_key_install_time", 0L);
    }

    public static long getLastClickTime(String type) {
        SharedPreferences commonSP = getCommonSP(ContextUtils.application);
        return commonSP.getLong("moj_last_click_time_" + type, 0);
    }

    public static long getLastFetchStrategyTime() {
        return getCommonSP(ContextUtils.application).getLong("strategy_last_fetch_time", 0);
    }

    public static long getLastHQLoadTime() {
        return getCommonSP(ContextUtils.application).getLong("hq_request_last_time", 0);
    }

    public static long getLastShowTime(String type) {
        SharedPreferences commonSP = getCommonSP(ContextUtils.application);
        return commonSP.getLong("moj_last_show_time_" + type, 0);
    }

    public static String getLocaleDate() {
        // The pattern is formatted in the default locale and time zone, so the day change
        // resetData detects happens at local midnight.
        SimpleDateFormat localeDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        return localeDateFormat.format(date);
    }

    /***
     * 获取保存的策略信息
     */
    public static String getPolicy(int index) {
        SharedPreferences otherSP = getPolicySP(ContextUtils.application);
        // An index with no saved policy returns an empty string, not null.
        return otherSP.getString("moj_sdk_policy_" + index, "");
    }

    /**
     * 来处理逻辑走向的配置信息 如 数值配置 and 广告展示记录等
     */
    public static SharedPreferences getPolicyCounterSP(Context context) {
        return getSP(PREF_POLICY_COUNTER, context);
    }

    /**
     * 动态广告配置
     */
    public static SharedPreferences getPolicySP(Context context) {
        return getSP(PREF_POLICY_DATA, context);
    }

    /**
     * 获取业务请求成功的次数
     *
     * @param pos 广告位id
     * @return 返回次数
     */
    public static int getRealRequestCount(String pos) {
        SharedPreferences policySP = getPolicyCounterSP(ContextUtils.application);
        return policySP.getInt("moj_real_request_count_" + pos, 0);
    }

    /**
     * 获取业务请求展示的次数
     *
     * @param pos 广告位id
     * @return 返回次数
     */
    public static int getRealShowCount(String pos) {
        SharedPreferences policySP = getPolicyCounterSP(ContextUtils.application);
        return policySP.getInt("moj_real_show_count_" + pos, 0);
    }

    /**
     * 获取SDK第一次启动的标记
     */
    public static int getSDKFirstLaunch() {
        SharedPreferences policySP = getCommonSP(ContextUtils.application);
        return policySP.getInt("moj_sdk_first_launch", 0);
    }

    /**
     * sdk 生命周期分钟单位
     */
    public static int getSDKLifeMinute() {
        SharedPreferences commonSP = getCommonSP(ContextUtils.application);
        // The value counts minutes; resetData sets it back to 0 at each new day.
        return commonSP.getInt("moj_sdk_life", 0);
    }

    public static SharedPreferences getSP(String sPName, Context context) {
        // A null context yields null. The setters here call edit() on the result directly, so
        // ContextUtils.application must already be set.
        if (context != null) {
            return context.getSharedPreferences(sPName, Context.MODE_PRIVATE);
        }

        return null;
    }

    public static SharedPreferences getStrategyDataSDP(Context context) {
        return getSP(PREF_STRATEGY_REQ_DATA, context);
    }

    /**
     * 订阅的数据
     */
    public static SharedPreferences getSubsSP(Context context) {
        return getSP(PREF_SUBS_DATA, context);
    }

    public static void increateSDKLifeMinute() {
        // The stored value is read and the incremented value written back as two separate steps on
        // the common file.
        setSDKLifeMinute(getSDKLifeMinute() + 1);
    }

    /**
     * 是否第一次获取 af
     */
    public static boolean isFirstGetAttribute() {
        // Defaults to true until setIsFirstGetAttribute stores false.
        return getCommonSP(ContextUtils.application).getBoolean("moj_first_get_attribute", true);
    }

    /**
     * 获取 hq ad load之后保存的状态
     */
    public static boolean isHQSuccess() {
        SharedPreferences counterSP = getPolicyCounterSP(ContextUtils.application);
        return counterSP.getBoolean("moj_hq_ad_loaded", false);
    }

    public static void remove(Context context, String key, String sPName) {
        try {
            // Any exception, including one from a null context, is swallowed and nothing is
            // removed.
            SharedPreferences.Editor editor = context.getSharedPreferences(sPName, Context.MODE_PRIVATE).edit();
            editor.remove(key);
            commit(editor);
        } catch (Exception e) {
        }
    }

    /**
     * 清除前一天的数据
     */
    public static void resetData() {
        //check日期是否改变,如果改变了将数据全部清除
        String temp = getLocaleDate();

        // On the first call in a process the stored value is loaded; on a fresh install it is
        // empty, so the first call always counts as a new day.
        if (TextUtils.isEmpty(lastDay)) {
            SharedPreferences commonSP = getCommonSP(ContextUtils.application);
            lastDay = commonSP.getString("moj_last_day", "");
        }

        // Same local date as the last recorded day means nothing is reset.
        if (temp.equals(lastDay)) {
            return;
        }

        ALogUtils.i("A new day, clear the data");

        lastDay = temp;

        // The new date is saved before the counters are wiped, so a later process sees this day as
        // already handled.
        setCommonSP(ContextUtils.application, "moj_last_day", lastDay);

        //数据执行新一天的逻辑
        setSDKLifeMinute(0);
        SharedPreferences policySP = getPolicyCounterSP(ContextUtils.application);
        // Clearing the counter file also drops the request and show counts of every position and
        // the flag set by setHQSuccess. apply writes asynchronously, unlike the commit path used
        // by setSP.
        policySP.edit().clear().apply();

        AdGate.clearAll();
        SessionManager.getInstance().onNewDay();
    }

    /***
     * 保存下载策略成功的时间
     */
    public static void saveFetchPolicySuccessTime(int index) {
        // The latest fetch time is overwritten on every call, while the first-fetch time is
        // written only when none is stored yet.
        setPolicySp(ContextUtils.application, "moj_sdk_policy_time_" + index, System.currentTimeMillis());

        long firstTime = getFirstFetchPolicySuccessTime(index);
        if (firstTime == 0) {
            setPolicySp(ContextUtils.application, "moj_sdk_policy_first_" + index, System.currentTimeMillis());
        }
    }

    public static void saveLastClickTime(String type, long lastTime) {
        setCommonSP(ContextUtils.application, "moj_last_click_time_" + type, lastTime);
    }

    public static void saveLastShowTime(String type, long lastTime) {
        setCommonSP(ContextUtils.application, "moj_last_show_time_" + type, lastTime);
    }

    public static void savePolicy(int index, String policy) {
        setPolicySp(ContextUtils.application, "moj_sdk_policy_" + index, policy);
    }

    /**
     * 保存上次成功请求广告的次数
     *
     * @param pos   广告位id
     * @param count 次数
     */
    public static void setCallRequestCount(String pos, int count) {
        // The count is stored as given, so callers read the old value, add to it and pass the new
        // total.
        setPolicyCounterSp(ContextUtils.application, "moj_call_request_count_" + pos, count);
    }

    /**
     * 保存上次广告展示次数
     *
     * @param pos   广告位id
     * @param count 次数
     */
    public static void setCallShowCount(String pos, int count) {
        setPolicyCounterSp(ContextUtils.application, "moj_call_show_count_" + pos, count);
    }

    public static void setCommonSP(Context context, String key, Object value) {
        setSP(context, PREF_STRATEGY_COMMON, key, value);
    }

    /**
     * 设置上次装机版本
     */
    public static void setFirstVer(int ver) {
        setCommonSP(ContextUtils.application, "moj_first_ver", ver);
    }

    /**
     * 保存是否 hq ad load 成功
     */
    public static void setHQSuccess() {
        // This flag lives in the counter file, so it is cleared by resetData at the next day
        // change.
        setPolicyCounterSp(ContextUtils.application, "moj_hq_ad_loaded", true);
    }

    /**
     * 安装时间
     */
    public static void setInstallTime() {
        // Each call overwrites the stored install time with the current time.
        setCommonSP(ContextUtils.application, "sp_key_install_time", System.currentTimeMillis());
    }

    /**
     * 是否第一次获取 af
     */
    public static void setIsFirstGetAttribute(boolean isFirstGetAttribute) {
        setCommonSP(ContextUtils.application, "moj_first_get_attribute", isFirstGetAttribute);
    }

    public static void setLastFetchStrategyTime(long timeStamp) {
        setCommonSP(ContextUtils.application, "strategy_last_fetch_time", timeStamp);
    }

    public static void setLastHQLoadTime(long timeStamp) {
        setCommonSP(ContextUtils.application, "hq_request_last_time", timeStamp);
    }

    public static void setPolicyCounterSp(Context context, String key, Object value) {
        setSP(context, PREF_POLICY_COUNTER, key, value);
    }

    public static void setPolicySp(Context context, String key, Object value) {
        setSP(context, PREF_POLICY_DATA, key, value);
    }

    /**
     * 保存业务请求成功的次数
     *
     * @param pos   广告位id
     * @param count 次数
     */
    public static void setRealRequestCount(String pos, int count) {
        setPolicyCounterSp(ContextUtils.application, "moj_real_request_count_" + pos, count);
    }

    /**
     * 保存业务请求广告的展示次数
     *
     * @param pos   广告位id
     * @param count 次数
     */
    public static void setRealShowCount(String pos, int count) {
        setPolicyCounterSp(ContextUtils.application, "moj_real_show_count_" + pos, count);
    }

    /**
     * 设置SDK第一次投放
     */
    public static void setSDKFirstLaunch(int launch) {
        setCommonSP(ContextUtils.application, "moj_sdk_first_launch", launch);
    }

    /**
     * 设置生命周期
     */
    public static void setSDKLifeMinute(int minute) {
        setCommonSP(ContextUtils.application, "moj_sdk_life", minute);
    }

    public static void setSP(Context context, String sPName, String key, Object value) {
        // The branch is chosen by the boxed class's simple name, so an int argument arrives as
        // Integer. A Double or any other type matches no branch and an unchanged editor is
        // committed. A null value throws NullPointerException here.
        String type = value.getClass().getSimpleName();

        SharedPreferences sPreference = getSP(sPName, context);
        SharedPreferences.Editor editor = sPreference.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }

        commit(editor);
    }

    public static void setStrategyDataSP(Context context, String key, Object value) {
        setSP(context, PREF_STRATEGY_REQ_DATA, key, value);
    }

    /**
     * 初始化的订阅数据
     */
    public static void setSubsSp(Context context, String key, Object value) {
        setSP(context, PREF_SUBS_DATA, key, value);
    }

    /**
     * This overload removes the key from the common strategy file.
     */
    public static void remove(Context context, String key) {
        remove(context, key, PREF_STRATEGY_COMMON);
    }
}
