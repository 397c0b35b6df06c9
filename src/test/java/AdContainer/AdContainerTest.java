/*
 * Robolectric tests that drive the ad container end to end under a fresh GameApplication. Before
 * each test, a local ad server is started and its "/ads" URL is set as the HostConfig system
 * property; afterwards the property is cleared and the server stopped. Each test exercises one
 * piece: context and activity tracking, the load queue's limit, request signing and answer
 * checking, event tracking, creative caching, APK download, native binding, the activation popup,
 * shake detection, and the splash and H5 templates. Much of the code under test works on other
 * threads or posts to the main looper, so tests either wait on latches, polling with a time cap,
 * or idle the main looper before asserting.
 */
package AdContainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.hardware.Sensor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;
import com.yh.xxpsd.mig.GameActivity;
import com.yh.xxpsd.mig.GameApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.error.AdErrorInfo;
import AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.download.ApkDownloader;
import AdContainer.NativeAd2.NativeAd2.NativeAd2.NativeAd2.model.AdLoadQueue;
import AdContainer.NativeAd2.NativeAd2.NativeAd2.NativeAd2.model.data.AdRequest;
import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;
import AdContainer.NativeAd2.core.ads.sdk.monitor.ShakeDetector;
import AdContainer.NativeAd2.sdk.core.ads.request.model.AdResult;
import AdContainer.NativeAd2.sdk.core.ads.request.model.AdSource;
import AdContainer.NativeAd2.sdk.core.common.download.resource.CreativeCache;
import AdContainer.NativeAd2.sdk.core.common.download.resource.CreativeFileStore;
import AdContainer.NativeAd2.sdk.core.common.download.resource.Downloader;
import AdContainer.NativeAd2.sdk.core.ui.activate.PopupConfig;
import AdContainer.NativeAd2.sdk.core.ui.activate.dialog.ActivationPopup;
import AdContainer.NativeAd2.sdk.core.ui.manager.PopupManager;
import AdContainer.app.sdk.ads.internal.network.HostConfig;
import AdContainer.app.sdk.ads.internal.network.http.RequestParam;
import AdContainer.sdk.core.ad.internal.utils.AppContextProvider;
import AdContainer.sdk.core.ad.internal.utils.LogControl;
import AdContainer.sdk.core.ads.internal.tracking.AdEventTracker;
import adserver.LocalAdServer;

/**
 * The Config makes Robolectric start FreshGameApplication for each test, so the container's
 * startup runs again every time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdContainerTest.FreshGameApplication.class)
public class AdContainerTest {
    /** The app's start with the ad container's once-per-process state cleared first. */
    public static class FreshGameApplication extends GameApplication {
        /**
         * Static fields outlive a single test's Application. Clearing the stored context and the
         * registration flag before super.onCreate() gives each test's startup the same starting
         * state.
         */
        @Override
        public void onCreate() {
            AppContextProvider.context = null;
            LogControl.AppInitializer.registered = false;
            super.onCreate();
        }
    }

    private LocalAdServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new LocalAdServer();
        // Setting this before any test code runs points the container at the local server.
        // tearDown clears it so no later code sees the address of a stopped server.
        System.setProperty(HostConfig.SERVER_SETTING, server.url("/ads"));
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        System.clearProperty(HostConfig.SERVER_SETTING);
        server.stop();
    }

    /**
     * Fails the test if the latch is not counted down within 10 seconds, instead of letting it
     * hang.
     */
    private static void waitFor(CountDownLatch latch) throws InterruptedException {
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }

    /**
     * Builds a fresh BaseAdInfo on each call, so a test can change fields such as actionUrl,
     * imgLocalPath or h5Template without affecting others. The single-element monitor URL lists
     * are what the tracking test compares against, and the deeplink is what the native test
     * expects to be opened.
     */
    private static BaseAdInfo ad() {
        BaseAdInfo ad = new BaseAdInfo();
        ad.id = 7;
        ad.packageName = "com.example.game";
        ad.deeplink = "mimo://open";
        ad.clickMonitorUrls = Collections.singletonList("http://127.0.0.1/click?a=1");
        ad.viewMonitorUrls = Collections.singletonList("http://127.0.0.1/view");
        return ad;
    }

    /**
     * Attaches the view at 200 by 200 and moves the Activity through start, resume and visible.
     * Idling the main looper lets posted layout and callback work run before the Activity is
     * returned.
     */
    private static Activity shownActivity(View view) {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).create();
        controller.get().setContentView(view, new FrameLayout.LayoutParams(200, 200));
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * After setup, the container's context is the Activity's Application, and ActivityHolder
     * reports the Activity that was just built as the current one.
     */
    @Test
    public void startGivesTheContextAndFollowsTheCurrentActivity() {
        GameActivity host = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertSame(host.getApplication(), AppContextProvider.getContext());
        assertSame(host, ActivityHolder.marketTypeValue().getActivity());
    }

    @Test
    public void queueRunsAtMostTenLoadsAndHandsOnTheNext() throws Exception {
        // release holds every failing load until the queue's sizes have been checked. finished
        // counts all 11 failures.
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch finished = new CountDownLatch(11);
        final List<AdErrorInfo> failures = new CopyOnWriteArrayList<>();
        AdRequest.Callback callback = new AdRequest.Callback() {
            @Override
            public void onAdLoaded(List<BaseAdInfo> ads) {
            }

            @Override
            public void onAdFailed(AdErrorInfo error) {
                failures.add(error);
                finished.countDown();
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
        };
        AdLoadQueue queue = new AdLoadQueue();
        for (int i = 0; i < 11; i++) {
            queue.addToQueue(new AdRequest("14", "0", callback));
        }
        // Reads both collections while holding the queue's monitor, so the two sizes are taken
        // together.
        synchronized (queue) {
            // 11 requests are added, 10 are active and 1 waits in adData. Releasing the blocked
            // callbacks lets the eleventh run, and finished reaches zero only when all 11 have
            // failed.
            assertEquals(10, queue.activeAds.size());
            assertEquals(1, queue.adData.size());
        }
        release.countDown();
        waitFor(finished);
        // the client's HTTP method name is hidden, so no answer comes back
        for (AdErrorInfo failure : failures) {
            assertEquals(Error.NULL_RESPONSE.value(), failure.getErrorCode());
        }
    }

    /**
     * Returns the HMAC-SHA256 of text, keyed with secret, both encoded as UTF-8. Each byte becomes
     * two lowercase hex digits (a byte of 10 gives "0a"), so the result is 64 characters long.
     */
    private static String hmac(String text, String secret) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void requestIsSignedWithTheSecretAndItsAnswerChecked() throws Exception {
        AdContainer.NativeAd2.sdk.core.ads.request.AdSlotRequest request =
                new AdContainer.NativeAd2.sdk.core.ads.request.AdSlotRequest(server.url("/ads"));
        request.mContext = app;
        request.mAdSource = new AdSource("slot-url", "slot-1", null);
        final List<HttpRequest> sent = new ArrayList<>();
        // A one-element array, so the lambda always reads the current answer. Setting it to null
        // makes the executor return no response at all.
        final String[] answer = {"{\"ads\":[]}"};
        // The executor records every request it is handed and answers with status 200 and the
        // current body.
        AdContainer.NativeAd2.sdk.server.net.http.model.HttpExecutor executor = httpRequest -> {
            sent.add(httpRequest);
            return answer[0] == null ? null : new AdContainer.NativeAd2.sdk.server.net.http.model.RawHttpResponse(
                    200, "OK", 0, new ByteArrayInputStream(answer[0].getBytes()));
        };

        AdContainer.NativeAd2.sdk.server.net.http.model.HttpResponse<AdResult> response = request.execute(executor, app, "app-1", "secret");
        List<RequestParam> params = sent.get(0).f();
        // The signature is the last parameter, and the app id is the one just before it.
        RequestParam sign = params.get(params.size() - 1);
        assertEquals("app-1", params.get(params.size() - 2).getValue());
        List<String> pairs = new ArrayList<>();
        // Rebuilds the signature over every parameter except the signature itself, as name=value
        // strings. They are sorted, joined with &, and prefixed with the path, a newline, POST and
        // a newline. For example, parameters b=2 and a=1 give "/ads\nPOST\na=1&b=2".
        for (RequestParam param : params.subList(0, params.size() - 1)) {
            pairs.add(param.getName() + "=" + param.getValue());
        }
        Collections.sort(pairs);
        assertEquals(hmac("/ads\nPOST\n" + String.join("&", pairs), "secret"), sign.getValue());
        // the answer's code is read under a hidden name, so the server's answer counts as an error with its data
        assertEquals(Error.SERVER, response.getError());
        assertNotNull(response.getData());

        request.execute(executor, app, null, null);
        // With no app id and no secret, the request has two fewer parameters: both the app id and
        // the signature are dropped.
        assertEquals(params.size() - 2, sent.get(1).f().size());
        answer[0] = "not json";
        // A body that is not JSON is reported as INVALID_RESPONSE, and a missing response is
        // reported as NULL_RESPONSE.
        assertEquals(Error.INVALID_RESPONSE, request.execute(executor, app, "app-1", "secret").getError());
        answer[0] = null;
        assertEquals(Error.NULL_RESPONSE, request.execute(executor, app, "app-1", "secret").getError());
    }

    /**
     * Polls every 50 ms, up to 100 times (about 5 seconds), until the channel's tracker holds at
     * least count actions. Each round rebuilds the list from the tracker. If fewer actions arrive,
     * it returns what it saw, and the caller's get then fails.
     */
    private static List<AdAction> trackedBy(String channel, int count) throws InterruptedException {
        List<AdAction> actions = new ArrayList<>();
        for (int i = 0; i < 100 && actions.size() < count; i++) {
            Thread.sleep(50);
            actions.clear();
            for (Action action : Analytics.getInstance(null).getTracker(channel).tracked) {
                actions.add((AdAction) action);
            }
        }
        return actions;
    }

    @Test
    public void trackingHandsTheMonitorUrlsOfEachEventToTheTracker() throws Exception {
        AdEventTracker<BaseAdInfo> tracker = new AdEventTracker<>(app, "ad-events");
        tracker.trackEvent(AdEvent.VIEW, ad());
        // Waiting for the view action before sending the click keeps them in order, so index 0 is
        // the view and index 1 is the click.
        trackedBy("ad-events", 1);
        tracker.trackEvent(AdEvent.CLICK, ad());
        List<AdAction> actions = trackedBy("ad-events", 2);
        assertEquals(ad().viewMonitorUrls, actions.get(0).monitorUrls);
        assertEquals(ad().clickMonitorUrls, actions.get(1).monitorUrls);
    }

    @Test
    public void creativeCacheReportsEachDownloadAsItEnded() throws Exception {
        // Only /img.png is served, with 3 bytes; /missing.png has no file, so its download fails.
        server.files.put("/img.png", new byte[]{1, 2, 3});
        CreativeCache cache = new CreativeCache(new CreativeFileStore(app), new Downloader());
        final List<String> done = new CopyOnWriteArrayList<>();
        // Counts one for each download that ends, whether it succeeds or fails.
        final CountDownLatch latch = new CountDownLatch(2);
        cache.addListener(new CreativeCache.Callback() {
            @Override
            public void onSuccess(String url) {
                done.add("ok " + url);
                latch.countDown();
            }

            @Override
            public void onFailure(String url) {
                done.add("failed " + url);
                latch.countDown();
            }
        });
        String good = server.url("/img.png");
        String missing = server.url("/missing.png");
        cache.request(good, false);
        cache.request(missing, false);
        waitFor(latch);
        assertTrue(done.contains("ok " + good));
        assertTrue(done.contains("failed " + missing));
        // The good URL resolves to a local file holding the 3 served bytes. The missing one
        // resolves to null.
        assertEquals(3, new File(cache.resolve(good, false)).length());
        assertNull(cache.resolve(missing, false));
    }

    @Test
    public void appDownloadReportsStartProgressAndInstall() throws Exception {
        // A 20000-byte APK, so the final file length can be checked exactly.
        server.files.put("/app.apk", new byte[20000]);
        BaseAdInfo ad = ad();
        ad.actionUrl = server.url("/app.apk");
        final List<String> events = new CopyOnWriteArrayList<>();
        final CountDownLatch installing = new CountDownLatch(1);
        AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.download.ApkDownloadListener listener =
                new AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.download.ApkDownloadListener() {
                    public void onDownloadStart() { events.add("start"); }
                    public void onProgress(int progress) { events.add(String.valueOf(progress)); }
                    public void onInstallStart() { events.add("install"); installing.countDown(); }
                    public void onInstallSuccess() { }
                    public void onError(ApkDownloader container, String code) { events.add("error"); }
                    public void onShow(ApkDownloader container) { }
                    public void onTick(ApkDownloader container, int countdownMillis) { }
                    public void onClose(ApkDownloader container) { }
                    public void onRetry(ApkDownloader container, int countdownMillis) { }
                };
        ApkDownloader container = AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.download
                .AppDownloadManager.getInstance().load(app, ad, listener);
        waitFor(installing);
        assertEquals("start", events.get(0));
        // The first event must be start, and the last two must be 100 and then install. Any
        // progress values can appear in between, but an error event at the end would fail this
        // check.
        assertEquals(Arrays.asList("100", "install"), events.subList(events.size() - 2, events.size()));
        assertEquals(20000, container.file.length());
    }

    @Test
    public void nativeAdReportsOneShowPerBindAndItsClick() {
        View view = new View(app) {
            @Override
            public int getWindowVisibility() {
                return VISIBLE; // Robolectric leaves the window of a shown Activity GONE
            }
        };
        Activity activity = shownActivity(view);
        final int[] shows = {0};
        final int[] clicks = {0};
        NativeAd.NativeAdInteractionListener listener = new NativeAd.NativeAdInteractionListener() {
            public void onAdClick() { clicks[0]++; }
            public void onAdShow() { shows[0]++; }
        };
        // The same view and listener are bound twice, and one second is idled so any delayed show
        // check can run.
        AdContainer.sdk.sdk.sdk.sdk.nativead.AdContainer.NativeAdBinder binder =
                new AdContainer.sdk.sdk.sdk.sdk.nativead.AdContainer.NativeAdBinder();
        binder.setInfo(ad());
        binder.bind(view, listener);
        binder.bind(view, listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Two binds still produce exactly one show.
        assertEquals(1, shows[0]);

        view.performClick();
        assertEquals(1, clicks[0]);
        // The click is counted once and starts an Activity whose data is the ad's deeplink.
        assertEquals("mimo://open", shadowOf(app).getNextStartedActivity().getDataString());
        activity.finish();
    }

    @Test
    public void installedAppPopupShowsOpensAndClosesOnRequest() {
        // Sets up a GameActivity first, so there is a current Activity when the popup shows.
        Robolectric.buildActivity(GameActivity.class).setup();
        final List<String> events = new ArrayList<>();
        ActivationPopup popup = new AdContainer.NativeAd2.sdk.core.ui.activate.dialog.StyleAPopup();
        popup.showPopup(new PopupConfig("Game", 60000), new ActivationPopup.PopupListener() {
            public void onDismiss() { events.add("dismiss"); }
            public void onOpen(View view) { events.add("open"); }
            public void onShow() { events.add("show"); }
            public void onCancel(View view) { events.add("cancel"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ActivatePopupStyleViewA view = (ActivatePopupStyleViewA)
                ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        view.openButton.performClick();
        // Tapping open and then requesting a close must close the dialog. The events must be
        // exactly show, open and dismiss, with no cancel.
        PopupManager.getInstance().requestClose(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("show", "open", "dismiss"), events);
    }

    @Test
    public void shakeIsReportedAfterAFastMove() throws Exception {
        final int[] shakes = {0};
        ShakeDetector detector = new ShakeDetector();
        detector.setListener(() -> shakes[0]++);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        detector.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{0, 0, 0}).build());
        // The sleep puts real time between the still reading and the large one that follows.
        Thread.sleep(150);
        detector.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{200, 200, 200}).build());
        // Idling 300 ms runs any listener call posted to the main looper. Exactly one shake must
        // have been reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, shakes[0]);
    }

    /**
     * Records each splash callback as a string; load failures also record their code.
     */
    private static class SplashEvents implements SplashAd.SplashAdListener {
        final List<String> events = new ArrayList<>();
        public void onAdShow() { events.add("show"); }
        public void onAdClick() { events.add("click"); }
        public void onAdDismissed() { events.add("dismissed"); }
        public void onAdLoadFailed(int code, String message) { events.add("failed " + code); }
        public void onAdRenderFailed() { events.add("render failed"); }
    }

    @Test
    public void splashShowsCountsDownAndDismisses() throws Exception {
        File picture = new File(app.getCacheDir(), "splash.png");
        // Creates an empty file, so the ad has an existing local image path.
        new FileOutputStream(picture).close();
        BaseAdInfo ad = ad();
        ad.imgLocalPath = picture.getPath();
        FrameLayout container = new FrameLayout(app);
        shownActivity(container);
        SplashEvents listener = new SplashEvents();
        AdContainer.sdk.core.impl.internal.splash.template.SplashTemplateRenderer splash =
                new AdContainer.sdk.core.impl.internal.splash.template.SplashTemplateRenderer();
        splash.show(ad, container, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("show"), listener.events);
        assertEquals(1, container.getChildCount());
        // The show event and the single child appear after one idle. The dismissal comes only
        // after idling 6 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Arrays.asList("show", "dismissed"), listener.events);

        SplashEvents failing = new SplashEvents();
        // With a null ad, the failure with code 3001 is reported before any looper idle, so it is
        // asserted at once.
        new AdContainer.sdk.core.impl.internal.splash.template.SplashTemplateRenderer().show(null, container, failing);
        assertEquals(Collections.singletonList("failed 3001"), failing.events);
    }

    @Test
    public void h5TemplateShowsReportsClicksAndFailsWithoutAnAd() {
        FrameLayout container = new FrameLayout(app);
        shownActivity(container);
        final List<String> events = new ArrayList<>();
        TemplateAd.TemplateAdInteractionListener listener = new TemplateAd.TemplateAdInteractionListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdDismissed() { events.add("dismissed"); }
            public void onAdRenderFailed(int code, String message) { events.add("failed " + code); }
        };
        BaseAdInfo ad = ad();
        ad.h5Template = "<html><body>ad</body></html>";
        AdContainer.NativeAd2.sdk.internal.template.render.web.WebTemplateAdBinder binder =
                new AdContainer.NativeAd2.sdk.internal.template.render.web.WebTemplateAdBinder();
        binder.bind(ad, container, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // The binder's bound view is the child that was added to the container.
        assertSame(binder.bound, container.getChildAt(0));
        // A bridge built on the bound view's listener passes its click through, so the events
        // become show and then click.
        new sdk.template.web.TemplateJsInterface(binder.bound.adListener).onClick("button");
        assertEquals(Arrays.asList("show", "click"), events);

        binder.bind(null, container, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // Binding a null ad ends with a render failure carrying code 3008.
        assertEquals("failed 3008", events.get(events.size() - 1));
    }
}
