/* Stand-in for the ad SDK's public custom component names (outside code): none set, so callers use their defaults. */
package com.qq.e.comm.constants;

public class CustomPkgConstants {
    public static String getADActivityName() { return null; }
    public static String getLandscapeADActivityName() { return null; }
    public static String getRewardvideoLandscapeADActivityName() { return null; }
    public static String getPortraitADActivityName() { return null; }
    public static String getRewardvideoPortraitADActivityName() { return null; }
    public static String getDownLoadServiceName() { return null; }
}
