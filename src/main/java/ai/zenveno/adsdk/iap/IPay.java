/*
 * Callback interfaces that the billing classes use to report product queries, purchases and
 * consumptions, each with a success method and a failure method carrying a code and message.
 */
package ai.zenveno.adsdk.iap;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface IPay {

    interface IQueryListener {
        void onSuccess(List list);

        void onFail(int code, String msg);
    }

    interface IPayListener {
        void success(Purchase purchase);

        void fail(int code, String msg);
    }

    interface InConsumeListener {
        void onConsumeSuccess();

        void onConsumeFail(int code, String msg);
    }
}
