/*
 * Base for paywall views: it inflates the subclass's layout into itself, wires the pay and close
 * buttons, resolves the product to buy from a data map and starts the purchase. setData looks the
 * product up through Billing.getItem and sets the pay label. A click on pay calls Billing.buy with
 * a StylePayListener, which relays the outcome to the listener given to setPayListener and closes
 * the screen on success. The view's context has to be an Activity, since both close and buy cast
 * it to one.
 */
package ai.zenveno.adsdk.iap.style;

import ai.zenveno.adsdk.R;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.iap.Billing;
import ai.zenveno.adsdk.iap.IPay;
import ai.zenveno.adsdk.iap.PayErrors;
import ai.zenveno.adsdk.iap.model.Item;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import java.util.Map;

public abstract class BaseStyle extends FrameLayout implements IStyle, View.OnClickListener {

    public final static String KEY_TITLE = "title";
    public final static String KEY_PRODUCT_ID = "product_id";
    public final static String KEY_ORIGINAL_ID = "original_id";
    public final static String KEY_PRICE = "price";
    public final static String KEY_PAY_TEXT = "pay_text";
    public final static String KEY_MORE = "more";
    public final static String KEY_TIPS = "tips";
    public final static String KEY_TIME = "time";
    public final static String KEY_FEATURES = "features";
    IPay.IPayListener payListener;
    protected Item item;
    private View payButton;
    private TextView payText;
    private ImageView closeButton;

    public BaseStyle(Context context) {
        this(context, null);
    }

    public BaseStyle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews runs inside this constructor, before any subclass constructor body or field
     * initializer. A subclass override must therefore not rely on its own fields being set yet,
     * and fields it assigns must have no initializer, which would overwrite them afterwards.
     */
    public BaseStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initViews(context);
    }

    protected abstract int getLayoutId();

    protected void initViews(Context context) {
        payButton = findViewById(R.id.payBtn);
        payText = findViewById(R.id.payTv);
        closeButton = findViewById(R.id.closeIv);

        // The pay label view is optional; without it the pay button itself must be a TextView, as
        // it is cast to one.
        if (payText == null) {
            payText = (TextView) payButton;
        }

        payButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeIv) {
            ((Activity) getContext()).finish();
        } else if (id == R.id.payBtn) {
            if (payListener == null) {
                ALogUtils.iap_w("Can not found a pay listener.");
                return;
            }

            if (item == null) {
                // A product id that did not resolve to an item is reported as ERROR.
                payListener.fail(BillingClient.BillingResponseCode.ERROR,
                        PayErrors.getMessage(BillingClient.BillingResponseCode.ERROR));
                return;
            }

            // The wrapper reads payListener only when the result arrives, so a listener replaced
            // after the click still receives it.
            Billing.buy((Activity) getContext(), item.getSku(), new StylePayListener(this));
        }
    }

    @Override
    public void setData(Map data) {
        // The map must not be null here. If Billing.getItem gives null, a later pay click reports
        // ERROR instead of buying.
        item = Billing.getItem((String) data.get(KEY_PRODUCT_ID));

        // Without a pay_text entry the label falls back to "Purchase".
        if (data.containsKey(KEY_PAY_TEXT)) {
            payText.setText((CharSequence) data.get(KEY_PAY_TEXT));
        } else {
            payText.setText("Purchase");
        }
    }

    @Override
    public void setPayListener(IPay.IPayListener listener) {
        this.payListener = listener;
    }
}
