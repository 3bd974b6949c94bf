package ai.zenveno.adsdk.framework.util;

import android.content.SharedPreferences;

public class EditorCommitter {
    /**
     * Readers see the values at once; the disk write happens in the background.
     */
    public static void commit(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
