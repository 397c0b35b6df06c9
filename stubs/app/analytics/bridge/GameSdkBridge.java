package app.analytics.bridge;

import java.util.HashMap;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

/**
 * Stand-in for the game SDK's key-behaviour reporting (outside code, not part of the project):
 * it logs each key event instead of sending it to the game SDK's server.
 */
public final class GameSdkBridge {
    private static final GameSdkBridge INSTANCE = new GameSdkBridge();

    public static GameSdkBridge getInstance() {
        return INSTANCE;
    }

    public void keyBehaviorEvent(String eventName, HashMap<String, String> params) {
        Logger2.debug("GameSdkBridge", "keyBehaviorEvent " + eventName + " " + params);
    }
}
