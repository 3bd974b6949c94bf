package ai.zenveno.adsdk.framework.util;

import ai.zenveno.adsdk.framework.SensorManagerHelper;
import ai.zenveno.adsdk.framework.test.TestUtilDialog;

/**
 * Debug only: a shake opens the test screen.
 */
public class ShakeListener implements SensorManagerHelper.OnShakeListener {
    @Override
    public void onShake() {
        ALogUtils.i("shake, open the test screen");
        TestUtilDialog.show();
    }
}
