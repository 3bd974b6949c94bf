/*
 * Reports how a consume-all run ended, both to the iap log and as a short toast on the given
 * activity; the toast goes through runOnUiThread so it shows on the UI thread whichever thread
 * calls the listener.
 */
package ai.zenveno.adsdk.framework.test;

import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.iap.IPay;

import android.app.Activity;

/**
 * Tells the tester how "Consume all" ended, in a toast.
 */
public class ConsumeCallback implements IPay.InConsumeListener {
    private final Activity mActivity;

    public ConsumeCallback(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onConsumeSuccess() {
        show("Consume all iap product finished.");
    }

    @Override
    public void onConsumeFail(int code, String msg) {
        show("Consume all iap product failed(" + code + "): " + msg);
    }

    private void show(final String text) {
        ALogUtils.iap_i(text);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ALogUtils.showShortToast(mActivity, text);
            }
        });
    }
}
