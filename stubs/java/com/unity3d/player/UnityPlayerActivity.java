// Stand-in for the Unity engine's player activity (served by no registry; Unity's export provides it):
// only the members this project calls.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        UnityPlayer.currentActivity = this;
        mUnityPlayer = new UnityPlayer(this);
    }
}
