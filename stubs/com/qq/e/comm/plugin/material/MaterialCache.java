/* Stand-in for the ad SDK plug-in's material cache (outside code): materials put by ext info. */
package com.qq.e.comm.plugin.material;

import com.qq.e.comm.plugin.data.AdExtInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MaterialCache {
    private static final MaterialCache INSTANCE = new MaterialCache();
    public final Map<AdExtInfo, Object> materials = new ConcurrentHashMap<>();

    public static MaterialCache getInstance() {
        return INSTANCE;
    }

    public Object get(AdExtInfo extInfo) {
        return extInfo == null ? null : materials.get(extInfo);
    }
}
