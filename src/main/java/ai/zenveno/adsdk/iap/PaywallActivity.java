package ai.zenveno.adsdk.iap;

import ai.zenveno.adsdk.R;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.iap.model.PayResult;
import ai.zenveno.adsdk.iap.style.IStyle;
import ai.zenveno.adsdk.iap.style.StyleFactory;
import ai.zenveno.adsdk.mediation.models.ZenvenoIapData;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.zenveno.monetization.IapTask;

/**
 * Hosts the paywall style of one IapTask. The task is handed over through a static reference,
 * because its data holds a TaskListener that cannot travel in an Intent.
 */
public class PaywallActivity extends Activity {

    private static IapTask sPendingTask;
    private IapTask mTask;

    /**
     * The task the next PaywallActivity shows.
     */
    public static void setPendingTask(IapTask task) {
        sPendingTask = task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTask = sPendingTask;
        if (mTask == null) {
            ALogUtils.iap_w("No iap task for the paywall.");
            finish();
            return;
        }

        final ZenvenoIapData data = mTask.getIapData();
        final IStyle style = StyleFactory.create(this, data.getStyleType());
        setContentView((View) style);
        style.setPayListener(new IPay.IPayListener() {
            @Override
            public void success(Purchase purchase) {
                mTask.onPay(new PayResult(purchase, data.getId(), BillingClient.BillingResponseCode.OK, "pay success"));
            }

            @Override
            public void fail(int code, String msg) {
                mTask.onPay(new PayResult(null, data.getId(), code, msg));
            }
        });
        style.setData(data.getStyle());

        // Buy is logged, then handled by the style as before.
        final View payButton = ((View) style).findViewById(R.id.payBtn);
        if (payButton != null && style instanceof View.OnClickListener) {
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Billing.logClickBuy();
                    ((View.OnClickListener) style).onClick(v);
                }
            });
        }

        // A style that closed at once (an unknown type) was never shown; a recreated screen is
        // not a new show.
        if (!isFinishing() && savedInstanceState == null) {
            Billing.logShow();
            mTask.onImpression();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTask != null && isFinishing()) {
            if (sPendingTask == mTask) {
                sPendingTask = null;
            }
            mTask.onClose();
        }
    }
}
