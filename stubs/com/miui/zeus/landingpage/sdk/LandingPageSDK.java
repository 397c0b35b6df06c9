// Stand-in for the ad SDK's landing-page SDK (com.miui.zeus.landingpage.sdk, not in this project).
package com.miui.zeus.landingpage.sdk;

public class LandingPageSDK {
    public static boolean debugOn;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
