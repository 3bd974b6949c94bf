/*
 * Shows paywall scenes through ZenvenoHybrid as a host app would and checks the PaywallActivity
 * they open. showPaywall loads a scene, records listener events in mEvents and the pay result in
 * mPay, and builds the activity from the intent the game activity started. One test checks the
 * views of styles 1 and 2 and that Buy reports an unpaid result; the other makes coins_100 owned
 * and checks that its scene then fails to load.
 */
package ai.zenveno.adsdk.iap;

import static com.norrivex.GameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.zenveno.adsdk.R;
import ai.zenveno.adsdk.iap.model.PayResult;
import ai.zenveno.adsdk.iap.style.Simple1Style;
import ai.zenveno.adsdk.iap.style.Simple2Style;
import ai.zenveno.adsdk.open.ZenvenoHybrid;
import ai.zenveno.adsdk.open.ZenvenoListener;

import android.app.Activity;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.norrivex.GameTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaywallJobTest {
    /**
     * Listener events in arrival order, kept across showPaywall calls until cleared.
     */
    private final List<String> mEvents = new ArrayList<>();
    /**
     * The last onPay result; null until a buy answers.
     */
    private PayResult mPay;

    @BeforeClass
    public static void server() {
        GameTestSupport.server();
    }

    /** Loads and shows the scene as a host app would; answers the paywall activity it opened. */
    private Activity showPaywall(Activity game, String scene) {
        ZenvenoHybrid hybrid = new ZenvenoHybrid();
        hybrid.setSceneId(scene);
        hybrid.setZenvenoListener(new ZenvenoListener() {
            @Override
            public void onLoaded() {
                mEvents.add("loaded");
            }

            @Override
            public void onError(String message) {
                mEvents.add("error");
            }

            @Override
            public void onImpression() {
                mEvents.add("impression");
            }

            @Override
            public void onPay(PayResult payResult) {
                mPay = payResult;
            }
        });
        hybrid.load();
        // The first event ends the wait, loaded or error; null is returned when the load did not
        // succeed.
        await(() -> !mEvents.isEmpty());
        if (!mEvents.contains("loaded")) {
            return null;
        }
        // show must start PaywallActivity from the game; setup() runs it to resume, so the style
        // view is built and the impression fired.
        assertEquals(true, hybrid.show());
        return Robolectric.buildActivity(PaywallActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    /**
     * Reads a TextView's text by id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Styles 1 and 2 show their entry's data; Buy reaches onPay unpaid. */
    @Test
    public void paywallShowsStyleAndBuyReportsUnpaid() {
        Activity game = GameTestSupport.startGame();
        // Both items must be cached, since the styles show their prices.
        await(() -> Billing.getItem("coins_100") != null && Billing.getItem("vip_month") != null);

        Activity paywall = showPaywall(game, "iap_style1");
        assertTrue(((ViewGroup) paywall.findViewById(android.R.id.content)).getChildAt(0) instanceof Simple1Style);
        assertEquals("Coins", text(paywall, R.id.titleTv));
        assertEquals("$0.99", text(paywall, R.id.priceTv));
        assertEquals("No ads", text(paywall, R.id.featureTv1));
        // impression follows loaded, so it sits at index 1.
        assertEquals("impression", mEvents.get(1));
        paywall.findViewById(R.id.payBtn).performClick();
        await(() -> mPay != null);
        assertFalse(mPay.isSuccess());
        // The unpaid flow reaches onPay as USER_CANCELED with the shown item's id.
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, mPay.getCode());
        assertEquals("coins_100", mPay.getId());

        // Cleared so the next showPaywall waits for new events instead of seeing the first
        // scene's.
        mEvents.clear();
        paywall = showPaywall(game, "iap_style2");
        assertTrue(((ViewGroup) paywall.findViewById(android.R.id.content)).getChildAt(0) instanceof Simple2Style);
        assertEquals("Only $1.99", text(paywall, R.id.bigPriceTv));
        assertEquals("/day", text(paywall, R.id.unitTv));
        TextView original = paywall.findViewById(R.id.smallPriceTv);
        assertEquals("$4.99", original.getText().toString());
        // Style 2's small price is the original price, drawn struck through.
        assertNotEquals(0, original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals("Limited offer", text(paywall, R.id.chanceTv));
    }

    /** An owned item makes no task, so its scene fails to load. */
    @Test
    public void ownedItemIsNotOffered() throws Exception {
        Activity game = GameTestSupport.startGame();
        await(() -> Billing.getItem("coins_100") != null);
        // Ownership is set after the item cache is ready and before the load, so the scene's item
        // is owned when the load decides.
        PaidBillingClient.install().own("inapp", PaidBillingClient.purchase("coins_100", "t1", "sig"));
        // showPaywall gives null because the first event was not loaded.
        assertEquals(null, showPaywall(game, "iap_style1"));
        assertEquals("error", mEvents.get(0));
    }
}
