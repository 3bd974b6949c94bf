package ai.zenveno.adsdk.framework.util;

import android.os.Environment;
import android.text.TextUtils;

public class Tools {
    /**
     * The external storage root, where the debug config lives.
     */
    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
}
