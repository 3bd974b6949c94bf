/*
 * Main-looper handler that lets MopubInitializer retry SDK setup later; any message it receives,
 * whatever its code, calls initSdk again.
 */
package ai.zenveno.mopub_adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MopubInitHandler extends Handler {
    final MopubInitializer initializer;

    MopubInitHandler(final MopubInitializer initializer , Looper looper) {
        super(looper);
        this.initializer = initializer;
    }

    @Override
    public void handleMessage(Message msg) {
        initializer.initSdk();
    }
}
