/*
 * Pins down Billing rules with controlled inputs: Item texts built from raw SkuDetails JSON, the
 * -11 answer when either half of the product list fails, consumeAll refusing a second batch, and
 * purchase verification by the server's /iap/verify answer. PaidBillingClient is installed where a
 * test needs owned purchases or a paid flow. Tests that break the server or the catalogue restore
 * them in finally so later tests see working ones.
 */
package ai.zenveno.adsdk.iap;

import static ai.zenveno.adsdk.iap.PaidBillingClient.purchase;
import static com.norrivex.GameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.iap.model.Item;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.norrivex.GameTestSupport;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class BillingRulesTest {
    @BeforeClass
    public static void server() {
        GameTestSupport.server();
    }

    /** The start's product fetch ends in the first method, whichever runs first; later ones share its cache. */
    @Before
    public void itemsFetched() {
        await(() -> Billing.getItem("coins_100") != null && Billing.getItem("vip_week") != null);
    }

    /**
     * Builds an Item from only the four SkuDetails fields the texts use; an empty period marks a
     * one-time product, as the coins case shows.
     */
    private static Item item(String period, long micros, String currency, String price) throws Exception {
        return new Item(new SkuDetails(new JSONObject().put("subscriptionPeriod", period)
                .put("price_amount_micros", micros).put("price_currency_code", currency).put("price", price).toString()));
    }

    /** Per-price is per day for weeks, else per month, less 4999 micros; the sign comes from the code or the price. */
    @Test
    public void itemTextsFollowPeriodAndCurrency() throws Exception {
        // Week: 1990000 − 4999 = 1985001 micros over 7 days is about 283571 micros, shown as
        // $0.28/day.
        Item week = item("P1W", 1990000, "USD", "$1.99");
        assertEquals("$0.28/day", week.getPerPriceWithUnit());
        assertEquals("1 Week", week.getTimeStr());
        // Three months: (29990000 − 4999) / 3 = 9995000 micros, shown as €9.99/mo even though the
        // code is lowercase eur.
        Item quarter = item("P3M", 29990000, "eur", "€29.99");
        assertEquals("€9.99/mo", quarter.getPerPriceWithUnit());
        assertEquals("3 Month", quarter.getTimeStr());
        // A year counts as 12 months: (59990000 − 4999) / 12 ≈ 4998750 micros, shown as 4.99 after
        // CHF and a space.
        Item year = item("P1Y", 59990000, "CHF", "CHF 59.99");
        assertEquals("CHF 4.99/mo", year.getPerPriceWithUnit());
        assertEquals("12 Month", year.getTimeStr());
        // Without a period the per-price is the plain price and the time text is empty.
        Item coins = item("", 990000, "USD", "$0.99");
        assertEquals("$0.99", coins.getPerPriceWithUnit());
        assertEquals("", coins.getTimeStr());
    }

    /**
     * Returns the first answer of one fetchAllItemList call: ok, or the failure code and message.
     */
    private static String fetchAll() {
        List<String> answers = new CopyOnWriteArrayList<>();
        Billing.fetchAllItemList(ContextUtils.application, new IPay.IQueryListener() {
            @Override
            public void onSuccess(List list) {
                answers.add("ok");
            }

            @Override
            public void onFail(int code, String msg) {
                answers.add(code + " " + msg);
            }
        });
        await(() -> !answers.isEmpty());
        return answers.get(0);
    }

    /** Play's details or the server's list failing turns the combined answer into -11. */
    @Test
    public void failedListQueryAnswersMinus11() {
        String minus11 = "-11 " + PayErrors.getMessage(-11);
        // Setting play.catalogue to missing.json makes Play's part fail, as the -11 shows;
        // clearing it in finally keeps it from later calls.
        System.setProperty("play.catalogue", "missing.json");
        try {
            assertEquals(minus11, fetchAll());
        } finally {
            System.clearProperty("play.catalogue");
        }
        // With the server stopped the list fetch fails; server() in finally brings one back for
        // the next call.
        GameTestSupport.server().stop();
        try {
            assertEquals(minus11, fetchAll());
        } finally {
            GameTestSupport.server();
        }
        // With both sources restored the same call answers ok, so the two -11 answers came from
        // the broken inputs.
        assertEquals("ok", fetchAll());
    }

    /** A second consumeAll while one runs is refused with 6; the first answers once, when all are consumed. */
    @Test
    public void consumeAllRefusesWhileBatchRuns() throws Exception {
        // install swaps this client into BillingManager, so consumeAll finds two owned in-app
        // purchases.
        PaidBillingClient play = PaidBillingClient.install();
        play.own("inapp", purchase("coins_100", "c1", "sig"));
        play.own("inapp", purchase("no_ads", "n1", "sig"));
        BillingJobTest.Answers first = new BillingJobTest.Answers();
        BillingJobTest.Answers second = new BillingJobTest.Answers();
        Billing.consumeAll(first);
        // The second call comes while the first batch runs, since the consume answers are posted
        // to the main looper and have not run; it is refused at once with 6.
        Billing.consumeAll(second);
        assertEquals(Collections.singletonList("6 " + PayErrors.getMessage(6)), second);
        await(() -> !first.isEmpty());
        // The first listener gets one 0 only after both tokens are consumed, and neither item
        // counts as purchased afterwards.
        assertEquals(Collections.singletonList("0"), first);
        assertFalse(Billing.isPurchase("coins_100") || Billing.isPurchase("no_ads"));
    }

    /** Only {"result":1} pays (and marks a subscription); result 0 or no signature fail with -10. */
    @Test
    public void verificationDecidesThePurchase() throws Exception {
        Activity game = GameTestSupport.startGame();
        BillingJobTest.Answers answers = new BillingJobTest.Answers();
        String minus10 = "-10 " + PayErrors.getMessage(-10);
        // Installed after startGame, because install reuses the purchases listener that
        // BillingManager holds after the start.
        PaidBillingClient play = PaidBillingClient.install();
        try {
            // The flow pays w1 with a signature, but the server's current /iap/verify answer leads
            // to -10 and vip_week is not marked a subscription.
            play.payNext("subs", purchase("vip_week", "w1", "sig"));
            Billing.buy(game, "vip_week", answers);
            await(() -> answers.size() == 1);
            assertFalse(Billing.isSubscription("vip_week"));

            // The same flow with an empty signature gives the second -10.
            play.payNext("subs", purchase("vip_week", "w2", ""));
            Billing.buy(game, "vip_week", answers);
            await(() -> answers.size() == 2);

            // The server's HttpServer is reached by reflection to swap the /iap/verify handler for
            // one that answers {"result":1}.
            HttpServer http = ReflectionHelpers.getField(GameTestSupport.server(), "mServer");
            http.removeContext("/iap/verify");
            http.createContext("/iap/verify", exchange -> {
                // 12 is the byte length of {"result":1}, matching the body written.
                exchange.sendResponseHeaders(200, 12);
                exchange.getResponseBody().write("{\"result\":1}".getBytes(StandardCharsets.UTF_8));
                exchange.close();
            });
            play.payNext("subs", purchase("vip_week", "w3", "sig"));
            Billing.buy(game, "vip_week", answers);
            await(() -> answers.size() == 3);
            assertEquals(Arrays.asList(minus10, minus10, "0 vip_week"), answers);
            assertTrue(Billing.isSubscription("vip_week"));
        } finally {
            // Stopping it and calling server() again, as the list-failure test does, gives later
            // tests a server again after the handler was replaced.
            GameTestSupport.server().stop();
            GameTestSupport.server();
        }
    }
}
