/*
 * Queues popups that invite the user to open an app installed through an ad, and shows them one at
 * a time over the matching activity. addPendingAd collects new ads and debounces a main-thread
 * message, and the flush moves them into AdScheduler and starts runLoop on a worker thread. The
 * loop waits for the ad's time window, the interval since the last popup and a focused activity,
 * then posts the dialog to the main thread. Dialog callbacks record events, set the next allowed
 * time and verify the ad's signature, while running, loading and waiting coordinate the loop with
 * the flush and the dialog.
 */
package adsdk.internal.impl.core.common.popup;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;
import adsdk.internal.impl.core.common.popup.dialog.ActivateDialog;
import adsdk.internal.impl.core.common.report.MismatchReporter;
import adsdk.internal.impl.core.common.util.AdTracker;
import adsdk.internal.impl.core.common.util.AppContextProvider;
import adsdk.internal.impl.core.common.util.AppUtils;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import adsdk.internal.impl.core.common.util.MainThread;
import AdContainer.ads.core.common.support.utils.TaskExecutors;
import adsdk.internal.impl.core.common.verify.SignatureVerifier;

public class ActivatePopupManager {

    /**
     * Ad info keyed by package name, so a later put for the same package replaces the earlier one.
     */
    public final Map<String, BaseAdInfo> handlers = new HashMap<>();
    /**
     * Ads waiting for the next flush, keyed by their unique id, and cleared when the flush hands
     * them to AdScheduler.
     */
    public final Map<Long, PendingPopupAd> pendingAds = new HashMap<>();
    public final GameSdkBridge bridge = new GameSdkBridge(Looper.getMainLooper(), this);
    /**
     * Set just before a dialog is posted and cleared by onAccept or when no style matches; while
     * it is set, the loop sleeps in 300 ms steps.
     */
    public boolean running;
    /**
     * True while a runLoop task is working through the queue, so a second runLoop returns at once
     * instead of running a parallel loop.
     */
    public boolean loading;
    /**
     * Set by a flush that added ads, which makes the loop leave its focus wait and start again
     * from the queue head.
     */
    public boolean waiting;
    public ActivateDialog dialog;
    /**
     * Checks an ad's signature against its package and key, and is built with the app id.
     */
    public SignatureVerifier videoPauseType;
    public static class InstanceHolder {

        /**
         * Built when InstanceHolder is first loaded, so getInstance creates the manager lazily,
         * and class loading makes that happen a single time.
         */
        public static final ActivatePopupManager INSTANCE = new ActivatePopupManager();

        public static ActivatePopupManager get() {
            return INSTANCE;
        }
    }

    public ActivatePopupManager() {
        this.videoPauseType = new SignatureVerifier(AppContextProvider.getAppId());
    }

    public static ActivatePopupManager getInstance() {
        return InstanceHolder.get();
    }

    public static class GameSdkBridge extends Handler {

        /**
         * A weak reference so that queued messages do not keep the manager alive.
         */
        public WeakReference<ActivatePopupManager> outerRef;

        public GameSdkBridge(Looper looper, ActivatePopupManager outer) {
            super(looper);
            this.outerRef = new WeakReference<>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            if (this.outerRef == null) {
                return;
            }
            ActivatePopupManager outer = this.outerRef.get();
            if (outer == null) {
                return;
            }
            switch (msg.what) {
                // 1001 is the delayed flush message that addPendingAd sends.
                case 1001:
                    outer.flushPendingAds();
                    break;

            }
        }
    }

    public void startLoop() {
        runLoop(null);
    }

    // Works through the queued popups on a worker thread, showing at most one at a time.
    public void runLoop(AppStartTime callback) {

        TaskExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                // onStart runs before the loading check, so a flush enqueues its ads even when
                // another loop is already working and will pick them up.
                if (callback != null) {
                    callback.onStart();
                }
                if (loading) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                    return;
                }
                loading = true;
                // Each pass looks at the queue head. Ads that fail a check fall through to
                // removeAd at the bottom, while an ad handed to a dialog stays queued.
                while (!AdScheduler.isEmpty()) {
                    if (running) {
                        try {
                            Thread.sleep(300L);
                        } catch (Exception e) {
                            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 157), e.getMessage());
                        }
                        continue;
                    }
                    PendingPopupAd ad = AdScheduler.peekAd();
                    // The queue was emptied by another thread after isEmpty, so waitForAd sleeps
                    // up to 300 ms or until ads are submitted.
                    if (ad == null) {
                        AdScheduler.waitForAd();
                        continue;
                    }
                    long now = System.currentTimeMillis();
                    // Example: with lastShowTime 1000, cooldown 60000 and now 20000, 19000 is
                    // below 60000 and the package is installed, so the ad may show.
                    if (shouldShowAd(ad, now)) {
                        long interval = ad.getInterval();
                        long elapsed = now - AdScheduler.getNextTime();
                        // Shows now if a full interval has passed since nextTime, or otherwise
                        // only if the ad is still inside its window one interval from now.
                        // Example: interval 5000, nextTime 18000, now 20000 gives elapsed 2000, so
                        // the window is checked at 25000 and, if it holds, the loop sleeps 3000
                        // ms.
                        if (elapsed >= interval || shouldShowAd(ad, now + interval)) {
                            if (elapsed < interval) {
                                try {
                                    Thread.sleep(interval - elapsed);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Polls every 300 ms until the front activity has window focus and
                            // passes the instance check, or until a flush sets waiting.
                            while (!waiting) {
                                Activity current = ActivityHolder.marketTypeValue().getActivity();
                                if (current != null && current.hasWindowFocus() && instance(ad)) {
                                    break;
                                }
                                try {
                                    Thread.sleep(300L);
                                } catch (InterruptedException e) {
                                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 195), e.getMessage());
                                }
                            }
                            // A flush arrived during the wait, so the flag is cleared and the loop
                            // restarts from the head, which may now be a different ad.
                            if (waiting) {
                                waiting = false;
                                continue;
                            }
                            // Checks the window again, because the waits above may have run past
                            // it or the app may have been removed.
                            if (shouldShowAd(ad, System.currentTimeMillis())) {
                                // Set before posting so the next pass sleeps instead of opening a
                                // second dialog while this one is being built.
                                running = true;
                                MainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If no style is found for the code, openAdDialog clears
                                        // running and removes the ad.
                                        openAdDialog(ad, ActivatePopupStyleType.typeOf(ad.getTypeCode()),
                                                System.currentTimeMillis());
                                    }
                                });
                                // The ad stays queued while its dialog is up.
                                continue;
                            }
                        }
                    }
                    // Reached when the ad is outside its window or its app is not installed.
                    AdScheduler.removeAd(ad);
                }
                // Cleared only once the queue is empty, so runLoop calls made before then return
                // without starting a second loop.
                loading = false;
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    public void putAdInfo( BaseAdInfo info) {
        if (info == null) {
            return;
        }
        String pkg = info.getPackageName();
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        this.handlers.put(pkg, info);
    }

    public BaseAdInfo removeAdInfo(String pkg) {
        return this.handlers.remove(pkg);
    }


    /**
     * Passes when the ad's scene code is non-zero, or when the front activity is the one the ad
     * names.
     */
    public final boolean instance( PendingPopupAd ad) {
        if (ad.getErrorCode() != 0) {

            return true;
        }
        if (isCurrentActivity(ad)) {

            return true;
        }
        return false;
    }

    public final void openAdDialog( PendingPopupAd ad,  ActivatePopupStyleType popupType, long enterTimestamp) {
        // With no style there is no dialog, so the loop is freed and the ad is dropped from the
        // queue.
        if (popupType == null) {
            running = false;
            AdScheduler.removeAd(ad);
            return;
        }
        {
            String adUnitId = ad.getAdUnitId();
            String eventKey = Base64DecryptUtils.decrypt(new byte[]{}, 174);
            String eventValue = isCurrentActivity(ad) ? Base64DecryptUtils.decrypt(new byte[]{}, 239) : Base64DecryptUtils.decrypt(new byte[]{}, 209);

            AdTracker.Events.track(adUnitId, eventKey, eventValue, enterTimestamp, "");
            // Closes any earlier dialog so the field holds only the new one.
            dismissAdDialog();

            this.dialog = popupType.create();
            this.dialog.show(ad, new ActivateDialog.Callback() {
                @Override
                public void onAccept() {
                    // Frees the loop, then sets nextTime to now on a worker thread, so the next
                    // popup waits a full interval.
                    ActivatePopupManager.this.running = false;
                    ActivatePopupManager.this.dialog = null;

                    String adUnitId = ad.getAdUnitId();
                    String eventValue = Base64DecryptUtils.decrypt(new byte[]{}, 138);
                    String eventKey = HexDecryptUtils.decrypt(new byte[]{}, 61);

                    AdTracker.Events.track(adUnitId, eventKey, eventValue, enterTimestamp, "");
                    TaskExecutors.executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            AdScheduler.setNextTime(System.currentTimeMillis());
                        }
                    });
                }

                @Override
                public void onAcceptClick(View view) {
                    String adUnitId = ad.getAdUnitId();
                    String eventValue = HexDecryptUtils.decrypt(new byte[]{}, 154);
                    String eventKey = HexDecryptUtils.decrypt(new byte[]{}, 145);

                    AdTracker.Events.track(adUnitId, eventKey, eventValue, enterTimestamp, "");
                    ActivatePopupManager.this.dismissAdDialog();
                    // After the accept button, the ad's signature is checked against its package
                    // and key.
                    ActivatePopupManager.this.verifyAdView(ad);
                }


                @Override
                public void onReject() {
                    String adUnitId = ad.getAdUnitId();
                    String eventKey = HexDecryptUtils.decrypt(new byte[]{}, 4);
                    String eventValue = popupType == ActivatePopupStyleType.POPUP_A ? Base64DecryptUtils.decrypt(new byte[]{}, 231) : HexDecryptUtils.decrypt(new byte[]{}, 102);

                    AdTracker.Events.track(adUnitId, eventKey, eventValue, enterTimestamp, "");
                    // Drops the ad and moves nextTime forward by the ad's delay. With interval
                    // 5000 and delay 10000, the next popup waits until 15000 ms after the
                    // rejection.
                    TaskExecutors.executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            AdScheduler.removeAd(ad);
                            AdScheduler.setNextTime(System.currentTimeMillis() + ad.getDelay());
                        }
                    });
                }

                @Override
                public void onRejectClick(View view) {
                    ActivatePopupManager.this.dismissAdDialog();
                }

            });
        }
    }

    public final boolean isCurrentActivity(PendingPopupAd ad) {
        Activity current = ActivityHolder.marketTypeValue().getActivity();
        if (current == null) {
            return false;
        }
        String targetClass = ad.getActivityName();
        String currentClass = current.getClass().getName();
        // getName never returns null, so an ad with no activity name never matches.
        return TextUtils.equals(targetClass, currentClass);
    }

    public final void verifyAdView( PendingPopupAd ad) {
        // Any exception from verification or reporting is caught and logged, so it does not escape
        // the dialog callback.
        try {
            String token = ad.getAdKey();
            String packageName = ad.getPackage();
            String signature = ad.getSign();
            boolean valid = this.videoPauseType.verify(signature, packageName, token);
            if (!valid) {
                // A failed check is reported with the app key, the ad key and the package.
                MismatchReporter.getInstance().reportMismatch(AppContextProvider.getKey(), token, packageName);
            }
        } catch (Throwable throwable) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 109), HexDecryptUtils.decrypt(new byte[]{}, 105), throwable);
        }
    }

    public void addPendingAd( BaseAdInfo info, long enterTimestamp) {
        if (info == null) {
            return;
        }
        // Only popup-activate ads are queued, and other ads are ignored.
        if (info.isPopupActivate()) {
            PendingPopupAd ad = PendingPopupAd.createPendingAd(info, enterTimestamp);
            this.pendingAds.put(ad.getId(), ad);
            // Removing the earlier message before posting debounces the flush: ads added within
            // 300 ms of each other are flushed together once.
            this.bridge.removeMessages(1001);
            this.bridge.sendEmptyMessageDelayed(1001, 300L);
        }
    }

    public final void dismissAdDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    public final boolean shouldShowAd( PendingPopupAd ad, long now) {
        // A true result means the window after lastShowTime has closed, so the ad is not shown.
        if (isCooldownElapsed(ad, now)) {

            return false;
        }
        // The popup is for an installed app, so it is skipped when the package is missing.
        if (!AppUtils.Packages.isInstalled(AppContextProvider.getKey(), ad.getPackage())) {

            return false;
        }
        return true;
    }

    public final boolean isCooldownElapsed( PendingPopupAd ad, long nowTime) {
        long cooldown = ad.getCooldown();
        long lastShown = ad.getLastShowTime();
        // Example: with lastShowTime 1000 and cooldown 60000, at 61000 the difference is 60000, so
        // the window counts as elapsed.
        boolean elapsed = nowTime - lastShown >= cooldown;
        return elapsed;
    }


    public final void flushPendingAds() {
        runLoop(new AppStartTime() {

            @Override
            public void onStart() {
                // Collects non-null entries, then clears the map and submits them, all on the
                // loop's worker thread.
                List<PendingPopupAd> toReport = new ArrayList<>();
                for (Map.Entry<Long, PendingPopupAd> entry : ActivatePopupManager.this.pendingAds.entrySet()) {
                    PendingPopupAd value = entry.getValue();
                    if (value == null) {
                        continue;
                    }
                    toReport.add(value);
                }
                // Ads added after this point wait for the next flush message.
                ActivatePopupManager.this.pendingAds.clear();
                // A flush with no ads leaves a loop that is waiting for focus undisturbed.
                ActivatePopupManager.this.waiting = !toReport.isEmpty();
                // notifyAll wakes a loop blocked in waitForAd.
                AdScheduler.submitAds(toReport, true);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public interface AppStartTime {
        void onStart();

        void onFinish();
    }
}
