/* Stand-in for the ad SDK plug-in's APK download manager (outside code; downloads are not part of the project): status 1 installed, 0 not. */
package com.qq.e.comm.plugin.apkmanager;

import com.qq.e.comm.plugin.apkmanager.status.ApkStatusManager;
import com.qq.e.comm.plugin.core.SdkContext;

public class ApkDownloadManager {
    private static final ApkDownloadManager INSTANCE = new ApkDownloadManager();

    public static ApkDownloadManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        // downloads are not part of the project: nothing to set up
    }

    public int getStatus(String packageName) {
        return ApkStatusManager.getInstance().getStatus(SdkContext.getInstance().getContext(), packageName);
    }
}
