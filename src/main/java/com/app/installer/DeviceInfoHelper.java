package com.app.installer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import app.cache.core.common.util.PrefsStore;
import app.launcher.AppGlobals;

/** Device facts sent with analytics events. */
public final class DeviceInfoHelper {
    public static final String PREFS = "device_info";
    public static final String KEY_SAVED = "saved";

    private DeviceInfoHelper() {
    }

    /** The saved switch (1 = on); 0 until one is saved. */
    public static int getSavedInt() {
        return AppGlobals.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_SAVED, 0);
    }

    /** Maker and model of the device. */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The app's version name, "" when unknown. */
    public static String getPackageVersion() {
        Context context = AppGlobals.getContext();
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device's id (Settings.Secure.ANDROID_ID), "" when unknown. */
    public static String loadDeviceId() {
        String id = Settings.Secure.getString(AppGlobals.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The code stored for this install by the part that receives it ("" until one is stored). */
    public static String getStoredCode() {
        return PrefsStore.getString("device_stored_code", "");
    }

    /** The text stored for this install by the part that receives it ("" until one is stored). */
    public static String getStoredString() {
        return PrefsStore.getString("device_stored_string", "");
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /** Name of the Wi-Fi network, "" when unknown. */
    public static String getWifiSsid() {
        try {
            WifiManager wifi = (WifiManager) AppGlobals.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            return ssid == null ? "" : ssid.replace("\"", "");
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Music volume in percent of the maximum. */
    public static int getMusicVolume() {
        AudioManager audio = (AudioManager) AppGlobals.getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio == null ? 0 : audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0 : audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
    }

    /** BatteryManager.BATTERY_STATUS_* of the last battery broadcast, -1 when unknown. */
    public static int getChargeState() {
        Intent battery = batteryStatus();
        return battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    }

    /** Battery level in percent, -1 when unknown. */
    public static int getBatteryLevel() {
        Intent battery = batteryStatus();
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    private static Intent batteryStatus() {
        return AppGlobals.getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }
}
