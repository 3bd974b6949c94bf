/*
 * Tests HttpUtil against the shared test server: send builds a request with two parameters, runs
 * it on or off the main thread and waits for the callback, and the tests check the code, body,
 * callback thread and what the server recorded. GET puts the parameters in the query string, POST
 * sends a form unless setPostJson asks for a JSON body. An HTTP error status and a refused
 * connection both reach the callback, with and without a Throwable.
 */
package ai.zenveno.adsdk.framework.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.zenveno.adsdk.framework.ServerConstant;
import ai.zenveno.adsdk.framework.http.HttpUtil.RequestMethod;

import android.os.Looper;

import com.norrivex.GameTestSupport;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    /**
     * Kept so the tests can read which bodies reached each server path.
     */
    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = GameTestSupport.server();
    }

    /** The answer of one request: code, body, error, and whether it came on the main thread. */
    static class Answer implements HttpUtil.RespCallback {
        /**
         * Volatile and written last in onSuccess, so once the waiting thread sees it non-null,
         * body, error and onMain written before it are visible too.
         */
        volatile Integer code;
        String body;
        Throwable error;
        boolean onMain;

        @Override
        public void onError(int code, Throwable error) {
            this.error = error;
            // onError goes through onSuccess so code is set last on both paths and the wait in
            // send ends either way; body stays null on errors.
            onSuccess(code, null);
        }

        @Override
        public void onSuccess(int code, String body) {
            this.body = body;
            // Taken at callback time, to show which thread HttpUtil delivered on.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            this.code = code;
        }
    }

    private static Answer send(String url, RequestMethod method, boolean json, boolean mainThread) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("type", "inapp");
        // The note holds a space, & and = and names the method and format, so encoding can be
        // checked and each request told apart, e.g. a b&c=GETfalse must arrive as
        // a+b%26c%3DGETfalse.
        params.put("note", "a b&c=" + method + json);
        HttpUtil http = new HttpUtil(url, method);
        // The map is a LinkedHashMap so type comes before note, as the expected query strings
        // require.
        http.setParams(() -> params);
        if (json) {
            http.setPostJson();
        }
        Answer answer = new Answer();
        http.setRespCallback(answer);
        // The flag picks the callback thread: true gives onMain true, false gives false, as the
        // first test checks.
        http.execute(mainThread);
        // Waits until the callback has set code, which happens on success and on failure alike.
        GameTestSupport.await(() -> answer.code != null);
        return answer;
    }

    @Test
    public void getSendsQueryPostSendsFormOrJson() throws Exception {
        Answer get = send(ServerConstant.getIapProductApi(), RequestMethod.GET, false, true);
        assertEquals(200, (int) get.code);
        assertTrue(get.onMain);
        assertTrue(get.body, get.body.contains("coins_100"));
        // contains is used because other requests may also have reached this path.
        assertTrue(server.received("/iap/products").contains("type=inapp&note=a+b%26c%3DGETfalse"));

        Answer form = send(ServerConstant.getStatisticsApi(), RequestMethod.POST, false, false);
        assertEquals("{\"result\":1}", form.body);
        assertFalse(form.onMain);
        assertTrue(server.received("/statistics").contains("type=inapp&note=a+b%26c%3DPOSTfalse"));

        send(ServerConstant.getDebugApi(), RequestMethod.POST, true, true);
        List<String> debug = server.received("/debug");
        // The JSON request is checked by parsing the last body on /debug, where the note arrives
        // without URL encoding.
        assertEquals("a b&c=POSTtrue", new JSONObject(debug.get(debug.size() - 1)).getString("note"));
    }

    @Test
    public void failuresReachOnError() {
        // Swapping policy for missing in the URL gives a path the server answers with 404; a
        // status error carries no Throwable.
        Answer status = send(ServerConstant.getPolicyApi().replace("policy", "missing"), RequestMethod.GET, false, true);
        assertEquals(404, (int) status.code);
        assertNull(status.error);

        // Port 1 on localhost refuses the connection, so the code is -1 and the error an
        // IOException.
        Answer refused = send("http://127.0.0.1:1/policy", RequestMethod.POST, false, false);
        assertEquals(-1, (int) refused.code);
        assertTrue(String.valueOf(refused.error), refused.error instanceof IOException);
    }
}
