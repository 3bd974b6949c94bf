/*
 * Fallback view for a style type with no layout. It draws nothing, and its setData call logs a
 * warning and finishes the hosting Activity, so an unknown style closes the screen instead of
 * showing an empty paywall. setPayListener ignores the listener, since no purchase can start from
 * this view.
 */
package ai.zenveno.adsdk.iap.style;

import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.iap.IPay;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Map;

public class EmptyStyle extends View implements IStyle {
    public EmptyStyle(Context context) {
        super(context);
    }

    public EmptyStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(Map data) {
        ALogUtils.iap_w("Can not found style.");
        ((Activity) getContext()).finish();
    }

    @Override
    public void setPayListener(IPay.IPayListener listener) {
        // do nothing
    }
}
