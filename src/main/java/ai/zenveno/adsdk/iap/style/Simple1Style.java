/*
 * Paywall layout with a title, price, period label, tips line and up to three feature lines.
 * setData fills them from its map after the base class has resolved the item and set the pay
 * label.
 */
package ai.zenveno.adsdk.iap.style;

import ai.zenveno.adsdk.R;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.iap.model.Item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class Simple1Style extends BaseStyle {
    private TextView titleView, priceView, tipsView, timeView;
    private TextView[] featureViews;

    public Simple1Style(Context context) {
        this(context, null);
    }

    public Simple1Style(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Simple1Style(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_simple1;
    }

    /**
     * Runs from BaseStyle's constructor, so these fields are set before this class's constructor
     * body runs.
     */
    @Override
    protected void initViews(Context context) {
        super.initViews(context);

        featureViews = new TextView[3];

        titleView = findViewById(R.id.titleTv);
        priceView = findViewById(R.id.priceTv);
        tipsView = findViewById(R.id.tipsTv);
        timeView = findViewById(R.id.timeTv);
        featureViews[0] = findViewById(R.id.featureTv1);
        featureViews[1] = findViewById(R.id.featureTv2);
        featureViews[2] = findViewById(R.id.featureTv3);
    }

    @Override
    public void setData(Map data) {
        // Null data is logged and ignored, leaving the layout as inflated.
        if (data == null) {
            ALogUtils.iap_w("Style_1 can not set a null data.");
            return;
        }

        super.setData(data);

        // The title view is made visible only when a title is given.
        if (data.containsKey(KEY_TITLE)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText((CharSequence) data.get(KEY_TITLE));
        }

        // Price and period label come from the resolved item; with no item they keep their current
        // text.
        if (item != null) {
            priceView.setText(item.getPrice());
            timeView.setText(item.getTimeStr());
        }

        // The value must be an ArrayList of CharSequence; entries beyond the third are ignored,
        // and each filled slot is made visible.
        if (data.containsKey(KEY_FEATURES)) {
            ArrayList features = (ArrayList) data.get(KEY_FEATURES);
            for (int i = 0; i < features.size() && i < 3; i++) {
                featureViews[i].setVisibility(VISIBLE);
                featureViews[i].setText((CharSequence) features.get(i));
            }
        }

        if (data.containsKey(KEY_TIPS)) {
            tipsView.setText((CharSequence) data.get(KEY_TIPS));
        }
    }
}
