/*
 * Sends one HTTP request per instance on a shared pool of daemon threads and hands the outcome to
 * an optional RespCallback. Callers set params, callback and JSON mode before execute; request
 * builds the URL or body and sends it, answer picks onSuccess or onError and the thread it runs
 * on, and handleError turns a thrown exception into onError(-1, error). mAnswered is the flag
 * shared by those two paths, so one request gets at most one answer.
 */
package ai.zenveno.adsdk.framework.http;

import ai.zenveno.adsdk.framework.task.SafeRunnable;
import ai.zenveno.adsdk.framework.util.ALogUtils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONObject;

/**
 * One HTTP request. GET sends the params as a query; POST as a form, or as a JSON object after
 * setPostJson(). The request runs on a background thread; execute(true) posts the answer to the
 * main thread, execute(false) answers on the worker.
 */
public class HttpUtil {
    private static final int TIMEOUT_MS = 15000;
    /**
     * Daemon threads keep a hanging request from holding the process open; the cached pool reuses
     * idle threads and adds new ones when all are busy.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "zenveno-http");
            t.setDaemon(true);
            return t;
        }
    });

    public enum RequestMethod {
        GET, POST
    }

    /**
     * 2xx → onSuccess(status, body); another status → onError(status, null); a failed connection
     * → onError(-1, error).
     */
    public interface RespCallback {
        void onError(int code, Throwable error);

        void onSuccess(int code, String body);
    }

    private final String mUrl;
    private final RequestMethod mMethod;
    private IReqParam mParams;
    private RespCallback mRespCallback;
    private boolean mPostJson;
    /**
     * Set by answer before any callback runs, so an exception thrown afterwards, including one
     * from a callback run on the worker, does not produce a second answer.
     */
    private volatile boolean mAnswered;

    public HttpUtil(String url, RequestMethod method) {
        this.mUrl = url;
        this.mMethod = method;
    }

    public void setParams(IReqParam params) {
        this.mParams = params;
    }

    public void setRespCallback(RespCallback callback) {
        this.mRespCallback = callback;
    }

    public void setPostJson() {
        this.mPostJson = true;
    }

    public void execute(final boolean mainThread) {
        sExecutor.execute(new SafeRunnable() {
            @Override
            protected void doInBackground() throws Throwable {
                // Any exception from here, such as an IOException from a refused connection or a
                // timeout, leaves through handleError.
                request(mainThread);
            }

            @Override
            protected void handleError(Throwable e) {
                // An exception thrown by a callback on the worker is not answered again.
                if (!mAnswered) {
                    answer(mainThread, -1, null, e);
                }
            }

            @Override
            protected void handleFinally() {
            }
        });
    }

    private void request(boolean mainThread) throws IOException {
        // A null IReqParam means no params: an empty query for GET, "{}" for a JSON POST and an
        // empty form body otherwise.
        Map params = mParams == null ? null : mParams.getParams();
        String url = mUrl;
        String body = null;
        String contentType = "application/x-www-form-urlencoded; charset=utf-8";
        if (mMethod == RequestMethod.GET) {
            String query = toQuery(params);
            if (!query.isEmpty()) {
                // Joins with & when the URL already has a query; e.g. ".../policy?a=1" with {b: 2}
                // becomes ".../policy?a=1&b=2".
                url += (url.contains("?") ? "&" : "?") + query;
            }
        } else if (mPostJson) {
            // A null map gives an empty JSON object, so a POST body is never null.
            body = (params == null ? new JSONObject() : new JSONObject(params)).toString();
            contentType = "application/json; charset=utf-8";
        } else {
            body = toQuery(params);
        }
        ALogUtils.d("http", mMethod + " " + url);

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod(mMethod.name());
            // Only GET leaves body null, so only POST opens the output stream.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // getResponseCode waits for the answer within the timeouts; an error status returns
            // normally, while a connection failure throws.
            int code = conn.getResponseCode();
            // Only a 2xx status reads the body; e.g. a 404 answers onError(404, null) without
            // reading it.
            if (code >= 200 && code < 300) {
                answer(mainThread, code, read(conn.getInputStream()), null);
            } else {
                answer(mainThread, code, null, null);
            }
        } finally {
            // disconnect sits in finally, so the connection is released even when reading or a
            // callback throws.
            conn.disconnect();
        }
    }

    /**
     * onSuccess when body is set, otherwise onError; nothing without a callback.
     */
    private void answer(boolean mainThread, final int code, final String body, final Throwable error) {
        // Marked before dispatch, so handleError knows an answer already went out even if the
        // callback then throws.
        mAnswered = true;
        final RespCallback callback = mRespCallback;
        if (callback == null) {
            // Without a callback only failures are logged; a successful body is dropped.
            if (body == null) {
                ALogUtils.w("http", mUrl + " failed(" + code + ")");
            }
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // read never returns null, so a present body means a 2xx answer and an absent one
                // means an error status or exception.
                if (body != null) {
                    callback.onSuccess(code, body);
                } else {
                    callback.onError(code, error);
                }
            }
        };
        if (mainThread) {
            // Posting to the main looper means the callback runs later, after request has already
            // disconnected.
            new Handler(Looper.getMainLooper()).post(r);
        } else {
            // On the worker the callback runs inline, so anything it throws propagates out of
            // request.
            r.run();
        }
    }

    /**
     * Null gives "" so the GET branch adds no "?"; keys and values are UTF-8 URL-encoded and null
     * values become empty, e.g. {a: "x y", b: null} gives "a=x+y&b=".
     */
    private static String toQuery(Map params) throws IOException {
        if (params == null) {
            return "";
        }
        StringBuilder s = new StringBuilder();
        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (s.length() > 0) {
                s.append('&');
            }
            Object value = entry.getValue();
            s.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                    .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
        }
        return s.toString();
    }

    /**
     * Reads the whole stream in 4096-byte chunks and decodes it as UTF-8; the stream is closed
     * even when a read fails.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }
}
