/*
 * Discount-style paywall with a large price and its unit, an optional struck-through original
 * price, a tips line, feature lines and an animated hand icon. initViews, run from BaseStyle's
 * constructor, finds the views and starts an endlessly repeating animator. Its
 * HandAnimatorListener reads handView and the two drawables through package access, and the
 * animator is cancelled when the view is detached. setData lets the base class resolve the item
 * for product_id, then fills the rest from the map and from up to two items.
 */
package ai.zenveno.adsdk.iap.style;

import ai.zenveno.adsdk.R;
import ai.zenveno.adsdk.framework.util.ScreenUtil;
import ai.zenveno.adsdk.iap.Billing;
import ai.zenveno.adsdk.iap.model.Item;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Map;

public class Simple2Style extends BaseStyle {

    /**
     * Read by HandAnimatorListener on every frame and set in startHandAnimation.
     */
    Drawable handDrawable, handDrawableNoLap;
    ImageView handView;
    private TextView[] featureViews;
    private TextView bigPriceView, smallPriceView, chanceView, unitView;
    private ValueAnimator handAnimator;

    public Simple2Style(Context context) {
        this(context, null);
    }

    public Simple2Style(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Simple2Style(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_simple2;
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);

        featureViews = new TextView[4];

        bigPriceView = findViewById(R.id.bigPriceTv);
        smallPriceView = findViewById(R.id.smallPriceTv);
        handView = findViewById(R.id.handIv);
        chanceView = findViewById(R.id.chanceTv);
        unitView = findViewById(R.id.unitTv);
        featureViews[0] = findViewById(R.id.featureTv1);
        featureViews[1] = findViewById(R.id.featureTv2);
        featureViews[2] = findViewById(R.id.featureTv3);
        featureViews[3] = findViewById(R.id.featureTv4);

        startHandAnimation();
    }

    @Override
    public void setData(Map data) {
        super.setData(data);

        // Entries must be CharSequence in an ArrayList; at most three are shown, and each filled
        // slot is made visible.
        if (data.containsKey(KEY_FEATURES)) {
            ArrayList features = (ArrayList) data.get(KEY_FEATURES);
            for (int i = 0; i < features.size() && i < 3; i++) {
                featureViews[i].setVisibility(VISIBLE);
                featureViews[i].setText((CharSequence) features.get(i));
            }
        }

        if (data.containsKey(KEY_TIPS)) {
            // The tips entry is shown in the chance view.
            chanceView.setText((CharSequence) data.get(KEY_TIPS));
        }

        // original_id names a second product whose price is shown struck through; OR-ing in the
        // flag keeps the paint's existing flags. This local item shadows the field only inside
        // this block.
        if (data.containsKey(KEY_ORIGINAL_ID)) {
            Item item = Billing.getItem((String) data.get(KEY_ORIGINAL_ID));
            if (item != null) {
                smallPriceView.setText(item.getPrice());
                smallPriceView.getPaint().setFlags(smallPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // This is the field that BaseStyle.setData resolved from product_id, giving for example
        // "Only $4.99" with "/day" or "/mo" beside it.
        if (item != null) {
            unitView.setText(item.getUnit());
            bigPriceView.setText("Only " + item.getPrice());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // the paywall is gone: the endless animation must not keep it alive
        handAnimator.cancel();
    }

    private void startHandAnimation() {
        // Called during the constructor chain; with no context, no drawables load and no animator
        // is created.
        if (getContext() == null) {
            return;
        }
        handDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_gesture);
        handDrawableNoLap = ContextCompat.getDrawable(getContext(), R.drawable.icon_gesture_no_lap);
        // Runs from 10dp to -5dp every 1000 ms and repeats until the view leaves its window.
        handAnimator = ValueAnimator.ofFloat(ScreenUtil.dip2px(10.0F), ScreenUtil.dip2px(-5.0F));
        handAnimator.addUpdateListener(new HandAnimatorListener(this));
        handAnimator.setDuration(1000);
        handAnimator.setRepeatCount(ValueAnimator.INFINITE);
        handAnimator.start();
    }
}
