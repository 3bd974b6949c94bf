package ai.zenveno.adsdk.framework.util;

import ai.zenveno.adsdk.framework.ContextUtils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes in px.
 */
public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * With the application's density, or the system's before the SDK is started.
     */
    public static int dip2px(float dp) {
        Resources res = ContextUtils.application != null ? ContextUtils.application.getResources() : Resources.getSystem();
        return (int) (dp * res.getDisplayMetrics().density + 0.5F);
    }
}
