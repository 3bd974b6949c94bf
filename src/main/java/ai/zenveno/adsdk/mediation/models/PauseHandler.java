/*
 * Main-looper handler that clears the owning model's isPause on any message, ending the load block
 * started in realLoad.
 */
package ai.zenveno.adsdk.mediation.models;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PauseHandler extends Handler {
    final BaseZenvenoModel model;

    PauseHandler(BaseZenvenoModel model, Looper looper) {
        super(looper);
        this.model = model;
    }

    @Override
    public void handleMessage(Message msg) {
        model.isPause = false;
    }

}
