/*
 * Caches the OAID in one process-wide instance and asks DeviceUtil's provider lookup only while no
 * non-empty value is cached and a context is given.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.DeviceUtil;

/** The OAID, read once from the system provider and kept. */
public class OaidManager {
    private static final OaidManager instance = new OaidManager();
    private volatile String oaid;

    public static OaidManager getInstance() {
        return instance;
    }

    public String getOaid(Context context) {
        if (TextUtils.isEmpty(oaid) && context != null) {
            oaid = DeviceUtil.getOaidFromProvider(context);
        }
        // A null or empty result from the provider comes back as an empty string, and the next
        // call with a context asks the provider again.
        return oaid == null ? "" : oaid;
    }
}
