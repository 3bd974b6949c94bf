// Stand-in for the Unity engine's player (served by no registry; Unity's export provides it): only the
// members this project calls. Messages to the game are printed and kept for whoever looks.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
    /** The game's activity; set by UnityPlayerActivity.onCreate. */
    public static Activity currentActivity;

    /** The message text of each UnitySendMessage, in order (e.g. "video_main##0##video"). */
    public static final List<String> sentMessages = new CopyOnWriteArrayList<>();
    /** The same calls in full, "obj.method(msg)", parallel to sentMessages. */
    public static final List<String> sentCalls = new CopyOnWriteArrayList<>();

    private final View mView;

    public UnityPlayer(Context context) {
        mView = new View(context);
    }

    /** A plain view standing in for the game's render surface. */
    public View getView() {
        return mView;
    }

    public static synchronized void UnitySendMessage(String obj, String method, String msg) {
        String call = obj + "." + method + "(" + msg + ")";
        sentMessages.add(msg);
        sentCalls.add(call);
        System.out.println(call);
    }

    /** Empties sentMessages and sentCalls (for tests). */
    public static synchronized void clearMessages() {
        sentMessages.clear();
        sentCalls.clear();
    }
}
