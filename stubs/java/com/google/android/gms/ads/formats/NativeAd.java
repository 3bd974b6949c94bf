// Stand-in for Google Mobile Ads (not served by any registry): only the members this project calls.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Holds only the image type that UnifiedNativeAd.getIcon() returns.
 */
public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
