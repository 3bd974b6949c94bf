/*
 * Robolectric test of the debug path: a config file in the SD directory turns on the test server
 * only after read-storage permission is granted, and an accelerometer reading opens
 * TestUtilDialog, whose first row starts a consume-all that ends in a toast. The steps depend on
 * order: the file and the sensor must exist before onCreate runs. Only the second onCreate, after
 * the grant, leaves isTestServer true.
 */
package ai.zenveno.adsdk.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.zenveno.adsdk.R;
import ai.zenveno.adsdk.framework.test.TestUtilDialog;
import ai.zenveno.adsdk.framework.util.Tools;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norrivex.GameTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class DebugToolsJobTest {
    @BeforeClass
    public static void start() {
        // Obtains the test server from GameTestSupport before any SDK work; the returned server is
        // not used here.
        GameTestSupport.server();
    }

    /** The debug config is read once storage may be read; a shake opens the test screen, whose row consumes all. */
    @Test
    public void debugConfigTestServerAndShakeToConsumeAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameTestSupport.awaitSdk();
        // Written to the directory Tools.getSDPath() reports, before onCreate, so the app has a
        // config to read on start.
        Files.writeString(Path.of(Tools.getSDPath(), "zenveno_config.json"), "{\"debug\":true,\"testServer\":true}");
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added to the shadow SensorManager so the app can find one at start
        // and the later event can reach its listener.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // The first start runs without READ_EXTERNAL_STORAGE granted, so the config must not take
        // effect yet.
        app.onCreate();
        assertFalse("read without the storage permission", ServerConstant.isTestServer());

        // the user grants the permission and starts the app again
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        app.onCreate();
        assertTrue(ServerConstant.isTestServer());

        // One reading with 30 on x and gravity on z is the shake; sendSensorEventToListeners hands
        // it to every listener registered on that sensor.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {30f, 0f, 9.8f}).build());
        // The shake starts an activity, so the application's next started intent must name
        // TestUtilDialog.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TestUtilDialog.class.getName(), intent.getComponent().getClassName());

        // The activity is built from that same intent; create() alone is enough for its list view
        // to exist.
        TestUtilDialog dialog = Robolectric.buildActivity(TestUtilDialog.class, intent).create().get();
        ListView list = dialog.findViewById(R.id.listView);
        // Row 0 is made straight from the adapter, both to read its label and to pass as the
        // clicked view.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Consume all iap product.", ((TextView) row).getText().toString());
        list.performItemClick(row, 0, 0);
        // Runs pending work so the consume-all answer has shown its toast before the check.
        GameTestSupport.idle();
        // the Play stand-in owns nothing, so there is nothing to consume (-12)
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Consume all iap product failed(-12)"));
    }
}
