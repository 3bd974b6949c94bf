/*
 * Reads the whole log file into memory as UTF-8 text and posts it, with the app's package name, to
 * the log endpoint. If reading fails, for example because the file does not exist, the failure is
 * logged and no request is sent.
 */
package ai.zenveno.adsdk.framework.util.log.upload.http;

import ai.zenveno.adsdk.framework.ServerConstant;
import ai.zenveno.adsdk.framework.http.HttpUtil;
import ai.zenveno.adsdk.framework.http.IReqParam;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.framework.util.SdkUtils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads the log file to the server's log endpoint as a form (pkg, log).
 */
public class HttpReporter {
    private final Context mContext;

    public HttpReporter(Context context) {
        mContext = context;
    }

    public void upload(File logFile) {
        final Map<String, Object> params = new HashMap<>();
        params.put("pkg", SdkUtils.getPackageName(mContext));
        try {
            // Read before the request is built, so an unreadable file returns here without
            // touching the network.
            params.put("log", read(logFile));
        } catch (IOException e) {
            ALogUtils.w(e);
            return;
        }
        HttpUtil http = new HttpUtil(ServerConstant.getLogApi(), HttpUtil.RequestMethod.POST);
        // The anonymous IReqParam hands back the same map filled above.
        http.setParams(new IReqParam() {
            @Override
            public Map getParams() {
                return params;
            }
        });
        http.execute(false);
    }

    private static String read(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Closed even when a read fails; the exception still reaches upload.
            in.close();
        }
        return out.toString("UTF-8");
    }
}
