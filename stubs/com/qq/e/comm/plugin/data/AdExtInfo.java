/* Stand-in for the ad SDK plug-in's ad extension info (outside code): check switch, status, version window. */
package com.qq.e.comm.plugin.data;

public class AdExtInfo {
    public boolean checkEnabled;
    public String status;
    public int maxVersion;
    public int minVersion;

    public boolean isCheckEnabled() { return checkEnabled; }
    public String getStatus() { return status; }
    public int getMaxVersion() { return maxVersion; }
    public int getMinVersion() { return minVersion; }
}
