/*
 * Paywall that uses the dialog_simple3 layout with only BaseStyle's behaviour: the pay and close
 * buttons, the pay label and the item resolved from product_id. Its constructors go straight to
 * BaseStyle's, and setData only delegates.
 */
package ai.zenveno.adsdk.iap.style;

import ai.zenveno.adsdk.R;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class Simple3Style extends BaseStyle {

    public Simple3Style(Context context) {
        super(context);
    }

    public Simple3Style(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Simple3Style(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_simple3;
    }

    @Override
    public void setData(Map data) {
        super.setData(data);
    }
}
