package AdContainer.sdk.core.impl.internal.runtime;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ads whose pages are open, by ad id, so the page can find its ad. */
public final class AdInfoRecorder {
    public static final Map<Long, BaseAdInfo> ADS = new ConcurrentHashMap<>();

    public static void record(long id, BaseAdInfo adInfo) {
        ADS.put(id, adInfo);
    }

    public static BaseAdInfo get(long id) {
        return ADS.get(id);
    }
}
