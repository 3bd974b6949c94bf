/*
 * Exercises the Billing calls end to end after the game starts: the server's product list and
 * Play's details are combined, lookups and ownership checks answer from them, and buy, consume and
 * consumeAll report through listeners collected in Answers. It also checks that updateSubscription
 * sends an ACTION_UPDATE broadcast and that reconnect fetches the server list again. With nothing
 * owned and no paid flow, each purchase call here ends in a failure code.
 */
package ai.zenveno.adsdk.iap;

import static com.norrivex.GameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.iap.model.Item;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.billingclient.api.Purchase;
import com.norrivex.GameTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BillingJobTest {
    /**
     * Kept to count the server's /iap/products requests around reconnect.
     */
    private static StandInServer sServer;

    @BeforeClass
    public static void server() {
        sServer = GameTestSupport.server();
    }

    /** Records every answer of the three listener kinds as "code msg" (0 for success). */
    static class Answers extends CopyOnWriteArrayList<String> implements IPay.IPayListener, IPay.InConsumeListener {
        @Override
        public void success(Purchase purchase) {
            // The entry names the SKU, e.g. 0 coins_100; the list base lets callbacks append from
            // any thread while the test polls size.
            add("0 " + purchase.getSku());
        }

        @Override
        public void fail(int code, String msg) {
            add(code + " " + msg);
        }

        @Override
        public void onConsumeSuccess() {
            add("0");
        }

        @Override
        public void onConsumeFail(int code, String msg) {
            add(code + " " + msg);
        }
    }

    /** The billing calls answer from the server's lists and Play's (unpaid) answers. */
    @Test
    public void billingCallsAnswer() {
        Activity game = GameTestSupport.startGame();
        // An in-app and a subscription item must both be cached before readiness and the lookups
        // are checked.
        await(() -> Billing.getItem("coins_100") != null && Billing.getItem("vip_month") != null);
        assertTrue(Billing.isReady());

        Set<String> skus = new HashSet<>();
        // Each item's SKU goes into the set; a failure adds a fail entry instead, so the wait
        // still ends and the comparison shows the code.
        Billing.fetchAllItemList(ContextUtils.application, new IPay.IQueryListener() {
            @Override
            public void onSuccess(List list) {
                for (Object item : list) {
                    skus.add(((Item) item).getSku());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                skus.add("fail " + code);
            }
        });
        await(() -> !skus.isEmpty());
        // In-app and subscription SKUs come back together in one list.
        assertEquals(new HashSet<>(Arrays.asList("coins_100", "no_ads", "vip_week", "vip_month")), skus);
        assertEquals("$4.99", Billing.getItem("vip_month").getPrice());
        assertNull(Billing.getItem("nope"));
        assertFalse(Billing.isPurchase("coins_100"));
        assertFalse(Billing.isSubscription("vip_week"));

        Answers answers = new Answers();
        Billing.buy(game, "coins_100", answers);
        // Play's answer to the first buy comes later, so it is awaited; the next three calls
        // answer without a wait, as the list check right after them shows.
        await(() -> answers.size() == 1);
        Billing.buy(game, "nope", answers);
        Billing.consume("coins_100", answers);
        Billing.consumeAll(answers);
        // Entries follow call order: the unpaid buy gives 1, buying the unknown nope gives -12,
        // consuming the unowned coins_100 gives -13, and consumeAll with nothing owned gives -12.
        assertEquals(Arrays.asList("1 pay fail, " + PayErrors.getMessage(1), "-12 " + PayErrors.getMessage(-12),
                "-13 " + PayErrors.getMessage(-13), "-12 " + PayErrors.getMessage(-12)), answers);

        List<String> updates = new CopyOnWriteArrayList<>();
        // Registered on the application context with the Billing action, recording each action
        // received.
        ContextUtils.application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates.add(intent.getAction());
            }
        }, new IntentFilter(Billing.ACTION_UPDATE));
        Billing.updateSubscription();
        await(() -> updates.size() == 1);

        // The count is taken just before reconnect, which must cause two more server list fetches.
        int fetches = sServer.received("/iap/products").size();
        Billing.reconnect();
        await(() -> sServer.received("/iap/products").size() == fetches + 2);
        assertTrue(Billing.isReady());
    }
}
