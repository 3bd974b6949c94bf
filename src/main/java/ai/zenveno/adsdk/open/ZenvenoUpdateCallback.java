/*
 * Finishes a product-list fetch for a Zenveno instance, and both outcomes clear its loading flag.
 * Success also sets the static isFetch flag. Failure posts the instance's mRunnable on the main
 * looper to fetch again after RETRY_DELAY_MS.
 */
package ai.zenveno.adsdk.open;

import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.iap.IPay;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Ends one product-list fetch; a failed one is tried again a minute later.
 */
class ZenvenoUpdateCallback implements IPay.IQueryListener {
    /**
     * 60 × 1000 = 60,000 ms, one minute.
     */
    private static final long RETRY_DELAY_MS = 60 * 1000;
    private final Zenveno mZenveno;

    ZenvenoUpdateCallback(Zenveno zenveno) {
        mZenveno = zenveno;
    }

    @Override
    public void onSuccess(List list) {
        mZenveno.loading = false;
        Zenveno.isFetch = true;
        ALogUtils.iap_i("product lists fetched: " + list.size());
    }

    @Override
    public void onFail(int code, String msg) {
        mZenveno.loading = false;
        ALogUtils.iap_w("product lists failed(" + code + "): " + msg + ", retry in 60 s");
        new Handler(Looper.getMainLooper()).postDelayed(mZenveno.mRunnable, RETRY_DELAY_MS);
    }
}
