/*
 * Drives the AdPlacementLoader base class through a fixed subclass on Robolectric's paused main
 * looper. A result given to handleResult reaches the listener; for the failure codes used here it
 * is also stored in AdLoadResults and reported as an event in AdLoadService. A config request for
 * the placement is then posted to run about two seconds later. Each test seeds the shared
 * singleton state of AdLoadService, AdConfig and AdLoadResults, and tearDown resets it.
 */
package com.y.y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.device.info.AdLoadResult;
import app.sdk.core.ad.AdLoadResults;
import app.sdk.core.ad.AdLoadService;
import app.sdk.core.ad.AdConfig;
import app.sdk.model.config.ApiConfig;

/**
 * The ad loader base. Nothing in the program subclasses AdPlacementLoader (a per-placement loader would), so a minimal
 * subclass drives it here.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPlacementLoaderTest {
    /**
     * Returns fixed answers: ad type 1, placement p1, always showable, and a loadAd that does
     * nothing, so only the base class logic runs.
     */
    static class Loader extends AdPlacementLoader {
        public int getAdType() { return 1; }
        public int getDelayType() { return 0; }
        public String getPlacementId() { return "p1"; }
        public boolean canShow(Context activity) { return true; }
        public void loadAd(Activity activity, AdLoadResult result) { }
    }

    final AdLoadService service = AdLoadService.instance();
    final Loader loader = new Loader();
    /**
     * Holds the results the listener received, in the order handleResult passed them on.
     */
    final List<AdLoadResult> delivered = new ArrayList<>();

    @Before
    public void setUp() {
        loader.setListener(new AdPlacementLoader.LoadCallback() {
            public void onLoaded(AdLoadResult result) { delivered.add(result); }
        });
    }

    /**
     * Resets every field the tests touch, because the AdLoadService and AdLoadResults instances
     * and the static AdConfig.enabled are shared by all tests in the run.
     */
    @After
    public void tearDown() {
        service.available = false;
        service.records.clear();
        service.served.clear();
        service.events.clear();
        service.loaders.clear();
        service.loading.clear();
        AdConfig.enabled = true;
        AdLoadResults.instance().configs.clear();
    }

    AdLoadResult result(int code) {
        AdLoadResult result = new AdLoadResult();
        result.setAdUnit("p1");
        result.setCode(code);
        return result;
    }

    /**
     * Advances the paused main looper's clock by the given time and runs any posted tasks that
     * come due; this is how the delayed config request is timed.
     */
    void after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void failedLoadIsReportedAndItsConfigRequestedAgainAfterTwoSeconds() {
        service.records.put("p1", new ApiConfig.PageRecord().code(3).name("cfg").enabled(true).url("u"));
        assertTrue(loader.tryShow(RuntimeEnvironment.getApplication()));
        assertEquals("p1", loader.getUnitId());

        AdLoadResult failed = result(104);
        loader.handleResult(failed);
        assertSame(failed, delivered.get(0));
        assertSame(failed, AdLoadResults.instance().results.get("p1"));
        assertEquals(1, service.events.size());

        // At 1900 ms the config request has not run yet, and by 2100 ms it has, so the delay falls
        // between the two.
        after(1900);
        assertTrue(service.served.isEmpty());
        after(200);
        ApiConfig config = AdLoadResults.instance().configs.get("p1");
        assertEquals("cfg", config.getName());
        assertEquals(3, config.getCode());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                AdLoadResults.instance().device.getAppId());
    }

    @Test
    public void noRetryWhileLoadingOrSwitchedOffOrWhenTheSdkServes() {
        service.records.put("p1", new ApiConfig.PageRecord().name("cfg").enabled(true));
        loader.requestAd(RuntimeEnvironment.getApplication(), "p1");

        // Three results under three states: placement still loading, AdConfig switched off, and
        // the SDK available. None of them leads to a config request within 3 s.
        service.loading.add("p1");
        loader.handleResult(result(10));
        service.loading.clear();
        AdConfig.enabled = false;
        loader.handleResult(result(11));
        AdConfig.enabled = true;
        service.available = true;
        loader.handleResult(result(106));
        after(3000);
        assertTrue(service.served.isEmpty());
        assertEquals(3, service.events.size()); // report + loading note, report; nothing while the SDK serves
        assertEquals(3, delivered.size());
    }

    @Test
    public void aDisabledOrMissingConfigIsNotSent() {
        // The record first exists but is disabled, and is then removed; in both cases nothing
        // reaches AdLoadResults.configs after the delay.
        service.records.put("p1", new ApiConfig.PageRecord().name("cfg").enabled(false));
        loader.requestAd(RuntimeEnvironment.getApplication(), "p1");
        loader.handleResult(result(107));
        after(2100);
        assertTrue(AdLoadResults.instance().configs.isEmpty());

        service.records.clear();
        loader.handleResult(result(107));
        after(2100);
        assertTrue(AdLoadResults.instance().configs.isEmpty());
    }

    @Test
    public void otherResultTypesAreDeliveredWithoutReportOrRetry() {
        loader.requestAd(RuntimeEnvironment.getApplication(), "p1");
        AdLoadResult shown = result(0);
        // A result of type 2 is passed to the listener but creates no event and no later request.
        shown.setType(2);
        loader.handleResult(shown);
        after(2100);
        assertTrue(service.events.isEmpty());
        assertSame(shown, delivered.get(0));
        // markFinished sets both finished and ready, and it adds the loader to
        // AdLoadResults.finished.
        loader.markFinished();
        assertTrue(loader.isFinished() && loader.isReady());
        assertTrue(AdLoadResults.instance().finished.contains(loader));
    }
}
