// Stand-in for MoPub SDK 5 (not served by any registry): only the members this project calls.
package com.mopub.nativeads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/**
 * Nothing is downloaded: a URL gives a plain grey image.
 */
public class NativeImageHelper {

    public static void loadImageView(String url, ImageView imageView) {
        if (url != null && imageView != null) {
            imageView.setImageDrawable(new ColorDrawable(Color.GRAY));
        }
    }
}
