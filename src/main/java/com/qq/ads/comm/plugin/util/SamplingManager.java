/*
 * Decides from an id whether the device identifier is stored in SharedPreferences. updateSampling
 * buckets the id and calls saveSampleKey or clearSampleKey accordingly. The singleton carries no
 * state of its own; every decision comes from the config and the id passed in.
 */
package com.qq.ads.comm.plugin.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class SamplingManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile SamplingManager instance;

    private void clearSampleKey() {
        SharedPreferences.Editor editor = com.qq.e.comm.plugin.core.SdkContext.getInstance().getContext().getApplicationContext().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 114), 0).edit();
        editor.remove(HexDecryptUtils.decrypt(new byte[]{}, 129));
        editor.apply();
    }

    public static SamplingManager getInstance() {
        if (instance == null) {
            synchronized (SamplingManager.class) {
                if (instance == null) {
                    instance = new SamplingManager();
                }
            }
        }
        return instance;
    }

    private void saveSampleKey() {
        SharedPreferences.Editor editor = com.qq.e.comm.plugin.core.SdkContext.getInstance().getContext().getApplicationContext().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 221), 0).edit();
        String imei = DeviceIdentity.getDeviceId();
        editor.putString(HexDecryptUtils.decrypt(new byte[]{}, 110), imei);
        editor.apply();
    }

    public void updateSampling(String str) {
        try {
            int threshold = com.qq.e.comm.plugin.core.SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 91), 0);
            // Keep the key only for the sampled share of ids
            if (!TextUtils.isEmpty(str) && Math.abs(str.hashCode() % 100) < threshold) {
                saveSampleKey();
            } else {
                clearSampleKey();
            }
        } catch (Exception e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 25) + e.getMessage(), new Object[0]);
        }
    }
}
