// Stand-in for the Unity engine's player, which no registry serves: it writes each message that the
// game would receive to the Android log instead.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    /** Logs one line under the tag "Unity": object, method and message. */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + " " + methodName + " " + message);
    }
}
