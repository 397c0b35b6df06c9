/*
 * Reads on/off switches from the SDK config. reportEvent sends a GET request unless its switch or
 * input stops it. Each is...SwitchOff method returns true when its config int is 0, which is also
 * the default when the key is unset.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class SwitchUtils {
    public static void reportEvent(String str) {
        // The switch defaults to 1, so reporting happens unless the config sets 0 or str is empty.
        if (com.qq.e.comm.plugin.core.SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 227), 1) == 0 || TextUtils.isEmpty(str)) {
            return;
        }
        // The context and a config value are passed to a_2.a() before str is converted, and
        // HttpUtils.sendGet receives the value returned for str.
        com.tencent.ams.a.a.a.a_2.a().b(com.qq.e.comm.plugin.core.SdkContext.getInstance().getContext(), com.qq.e.comm.plugin.core.SdkContext.getInstance().getConfig().getValue(Base64DecryptUtils.decrypt(new byte[]{}, 111)));
        HttpUtils.sendGet(com.tencent.ams.a.a.a.a_2.a().a(str));
    }

    public static boolean isFirstSwitchOff() {
        return com.qq.e.comm.plugin.core.SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 129), 0) == 0;
    }

    public static boolean isSecondSwitchOff() {
        return com.qq.e.comm.plugin.core.SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 25), 0) == 0;
    }

    public static boolean isThirdSwitchOff() {
        return com.qq.e.comm.plugin.core.SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 83), 0) == 0;
    }
}
