/*
 * Maps a numeric style type to a paywall view: 1 gives Simple1Style, 2 gives Simple2Style, and any
 * other value gives an EmptyStyle, which closes its Activity once setData is called.
 */
package ai.zenveno.adsdk.iap.style;

import android.content.Context;

public class StyleFactory {
    public static IStyle create(Context context, int type) {
        switch (type) {
            case 1:
                return new Simple1Style(context);
            case 2:
                return new Simple2Style(context);
        }
        return new EmptyStyle(context);
    }
}
