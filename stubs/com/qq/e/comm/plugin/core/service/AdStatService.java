/* Stand-in for the ad SDK plug-in's ad statistics (outside code): keeps the recorded types. */
package com.qq.e.comm.plugin.core.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdStatService {
    public final List<Integer> types = new CopyOnWriteArrayList<>();

    public void recordType(int type) {
        types.add(type);
    }
}
