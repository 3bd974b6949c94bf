package ai.zenveno.adsdk.open;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container the processors put the network's media view into.
 */
public class ZenvenoMediaView extends FrameLayout {
    public ZenvenoMediaView(Context context) {
        super(context);
    }

    public ZenvenoMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
