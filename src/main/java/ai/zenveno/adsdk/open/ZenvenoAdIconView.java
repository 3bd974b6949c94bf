package ai.zenveno.adsdk.open;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container the processors put the native ad's icon into.
 */
public class ZenvenoAdIconView extends FrameLayout {
    public ZenvenoAdIconView(Context context) {
        super(context);
    }

    public ZenvenoAdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
