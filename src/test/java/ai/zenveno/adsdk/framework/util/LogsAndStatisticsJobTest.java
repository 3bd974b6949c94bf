/*
 * Checks the SDK's logging and reporting after start: the policy's upload_log makes the log file
 * reach the server's /log path, ALogUtils writes to logcat and to zenveno_log/zenveno.log, an
 * uncaught exception on a thread is written to that file, and a failed scene load sends a
 * statistics row. The file grows through the test, so each read sees lines from all earlier steps.
 */
package ai.zenveno.adsdk.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ai.zenveno.adsdk.mediation.models.ZenvenoSceneSet;
import ai.zenveno.adsdk.open.ZenvenoHybrid;

import com.norrivex.GameTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LogsAndStatisticsJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = GameTestSupport.server();
    }

    /**
     * Reads the whole log file under the app's files directory on each call, so later checks see
     * what was appended since.
     */
    private static String logFile() throws Exception {
        return Files.readString(Path.of(RuntimeEnvironment.getApplication().getFilesDir().getPath(), "zenveno_log/zenveno.log"));
    }

    /** Log lines reach logcat and the file, a crash is written, the policy's upload_log sends the file, statistics rows reach the server. */
    @Test
    public void logsCrashesUploadAndStatistics() throws Exception {
        GameTestSupport.awaitSdk();
        // Waits for the first upload; its log field must already hold the line written when the
        // policy fetch succeeded.
        GameTestSupport.await(() -> !server.received("/log").isEmpty());
        Map<String, String> upload = StandInServer.form(server.received("/log").get(0));
        assertEquals("com.norrivex.test", upload.get("pkg"));
        assertTrue(upload.get("log"), upload.get("log").contains("I/ZenvenoLog: fetch policy success."));
        // a policy without scenes still asks for the upload
        ZenvenoSceneSet noScenes = new ZenvenoSceneSet();
        // Only upload_log is given, to show needUpload does not depend on any scenes being
        // present.
        noScenes.parse("{\"upload_log\":true}");
        assertTrue(noScenes.needUpload());

        ALogUtils.i("job", "to logcat and file");
        // ALogUtils logs under the ZenvenoLog tag and puts the caller's tag in 【】 at the start of
        // the message, in logcat and in the file.
        assertTrue(ShadowLog.getLogsForTag("ZenvenoLog").stream().anyMatch(l -> l.msg.equals("【job】 to logcat and file")));
        assertTrue(logFile().contains("I/ZenvenoLog: 【job】 to logcat and file"));

        Thread crasher = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "crasher");
        // join returns only after the crasher thread has finished, and the uncaught-exception
        // handling runs on that thread before it ends, so the entry is in the file when it is
        // read.
        crasher.start();
        crasher.join();
        assertTrue(logFile().contains("E/Crash: version 1, thread crasher\njava.lang.IllegalStateException: boom"));

        ZenvenoHybrid closed = new ZenvenoHybrid();
        // Loading gate_closed fails; the wait ends when a statistics form row carries that scene
        // with code 1004, action request_fail and category plan.
        closed.setSceneId("gate_closed");
        closed.load();
        GameTestSupport.await(() -> server.received("/statistics").stream().map(StandInServer::form)
                .anyMatch(row -> "gate_closed".equals(row.get("scene_id")) && "1004".equals(row.get("code"))
                        && "request_fail".equals(row.get("action")) && "plan".equals(row.get("category"))));
    }
}
