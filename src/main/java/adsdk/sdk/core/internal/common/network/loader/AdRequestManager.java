/*
 * Runs each request on a fixed pool of ten threads; requests beyond that wait in the pool's queue.
 * The callback is invoked on the pool thread, so callers must hop to the main thread themselves.
 */
package adsdk.sdk.core.internal.common.network.loader;

import com.miui.zeus.mimo.sdk.server.AdServer;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.error.AdErrorInfo;
import adsdk.sdk.core.internal.common.network.request.AdLoadRequest;

/** The ad request queue: runs requests off the main thread, at most MAX_RUNNING at once, and hands each answer to its callback. */
public class AdRequestManager {
    public static final int MAX_RUNNING = 10;
    public static final AdRequestManager INSTANCE = new AdRequestManager();

    public final ExecutorService executor = Executors.newFixedThreadPool(MAX_RUNNING);

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    public void load(final AdLoadRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<BaseAdInfo> ads;
                try {
                    ads = AdServer.getInstance().request(request.posId, request.code);
                } catch (Exception e) {
                    AdErrorInfo error = new AdErrorInfo();
                    error.setErrorMessage(String.valueOf(e.getMessage()));
                    request.callback.onAdLoadFailed(error);
                    return;
                }
                // A successful request may still hand back null or an empty list; the callback
                // decides what that means.
                request.callback.onAdLoaded(ads);
            }
        });
    }
}
