/*
 * Stand-in for the Unity engine's player (the game engine is not part of this project).
 * It holds the game's current Activity and logs each message sent to a game object.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }
}
