/*
 * Stand-in for the Unity engine's player (the game engine is not part of this project).
 * It holds the game's current Activity and logs each message sent to a game object. As a view it is the
 * game's screen: a solid placeholder that says the game runs (no game is drawn), so pausing, resuming and
 * quitting have nothing to stop or start.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x20, 0x40, 0x30));
        TextView word = new TextView(context);
        word.setText("Game running");
        word.setTextColor(Color.WHITE);
        addView(word, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void quit() {
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }
}
