// Stand-in for the ad SDK's file provider (com.miui.zeus.mimo.sdk, not in this project): androidx's.
package com.miui.zeus.mimo.sdk;

public class FileProvider extends androidx.core.content.FileProvider {
}
