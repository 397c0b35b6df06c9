// Stand-in for the MiMo ad SDK's entry point (closed SDK, not in this project): its debug switch.
package com.miui.zeus.mimo.sdk;

public class MimoSdk {
    public static boolean debugOn;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
