// Stand-in for the MiMo ad server (an ad service that is not rebuilt): serves the ads put in for a placement,
// up to the count asked for; a placement with none put in gets an empty answer (no fill).
package com.miui.zeus.mimo.sdk.server;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdServer {
    public static final AdServer INSTANCE = new AdServer();

    public final Map<String, List<BaseAdInfo>> ads = new ConcurrentHashMap<>();

    public static AdServer getInstance() {
        return INSTANCE;
    }

    public void put(String posId, BaseAdInfo info) {
        List<BaseAdInfo> list = ads.get(posId);
        if (list == null) {
            list = new ArrayList<>();
            ads.put(posId, list);
        }
        list.add(info);
    }

    public List<BaseAdInfo> request(String posId, int count) {
        List<BaseAdInfo> list = ads.get(posId);
        List<BaseAdInfo> answer = new ArrayList<>();
        if (list != null) {
            answer.addAll(list.subList(0, Math.min(count, list.size())));
        }
        return answer;
    }
}
