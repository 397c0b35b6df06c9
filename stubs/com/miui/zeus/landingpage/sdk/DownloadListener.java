/*
 * Stand-in for the ad SDK's landing-page download listener (the Xiaomi ad SDK is not part of this project):
 * the callbacks a download's status events go to.
 */
package com.miui.zeus.landingpage.sdk;

public interface DownloadListener {
    void onDownloadStarted(String appId);

    void onDownloadProgressUpdated(String appId, int percent);

    void onDownloadPaused(String appId);

    void onDownloadFinished(String appId);

    void onDownloadFailed(String appId, int errorCode);

    void onCancelDownload(String appId);

    void onInstallStart(String appId);

    void onInstallSuccess(String appId);

    void onInstallFailed(String appId, int errorCode);
}
