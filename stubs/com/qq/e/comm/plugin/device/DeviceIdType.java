/*
 * Stand-in for the ad SDK plug-in's device id types (outside code; the one DeviceIdType, also named under
 * deviceid/): IMEI when the phone permission is granted, else null; ANDROIDID and ALLID the Android id.
 */
package com.qq.e.comm.plugin.device;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.qq.e.comm.plugin.deviceid.provider.AllIdProvider;

public enum DeviceIdType {
    IMEI, ANDROIDID, ALLID;

    private final AllIdProvider provider = new AllIdProvider(this);

    public String getValue(Context context) {
        if (context == null) {
            return null;
        }
        try {
            if (this == IMEI) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                return telephonyManager == null ? null : telephonyManager.getImei();
            }
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (SecurityException e) {
            return null;
        }
    }

    public AllIdProvider getProvider() {
        return provider;
    }
}
