package com.norrivex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.zenveno.adsdk.mediation.MediationManager;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.StandInServer;

/**
 * What every test needs: the stand-in server on the manifest's port, the game's activity, and a
 * way to let the main looper and the SDK's background requests run.
 */
public final class GameTestSupport {
    /** The port of the server setting in the manifest. */
    public static final int PORT = manifestPort();

    private GameTestSupport() {
    }

    private static int manifestPort() {
        try {
            String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("127\\.0\\.0\\.1:(\\d+)").matcher(manifest);
            m.find();
            return Integer.parseInt(m.group(1));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Call from @BeforeClass, so the server answers before the app starts. */
    public static StandInServer server() {
        return StandInServer.start(PORT, "stubs/data/policy.json", "stubs/data/products.json");
    }

    /** Waits until the app's start has fetched and parsed the policy. */
    public static void awaitSdk() {
        await(() -> MediationManager.getInstance().isInitialized());
    }

    /** Starts tapmegaActivity as Android would, with the SDK ready. */
    public static tapmegaActivity startGame() {
        awaitSdk();
        UnityPlayer.clearMessages();
        ActivityController<tapmegaActivity> controller = Robolectric.buildActivity(tapmegaActivity.class).setup();
        idle();
        return controller.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; background requests get up to 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met in time", System.nanoTime() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a message to the game, e.g. "video_main##0##video". */
    public static void awaitMessage(String message) {
        await(() -> UnityPlayer.sentMessages.contains(message));
    }
}
