package ai.zenveno.adsdk.open;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * What a banner scene's show() returns: the network's banner view in a frame.
 */
public class BannerLayout extends FrameLayout {
    public BannerLayout(Context context) {
        super(context);
    }

    /**
     * Takes a colour string such as "#7b7b7b".
     */
    public void setBackground(String color) {
        setBackgroundColor(Color.parseColor(color));
    }
}
