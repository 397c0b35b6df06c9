/*
 * Receives one broadcast action carrying an app id, an event code, a percent and an error code,
 * and turns it into calls on each registered DownloadListener. onReceive filters the action and
 * reads the app id on the broadcast thread, then hands the rest to TaskExecutors.executor, where
 * run picks a handler by event code. Handlers log and notify the listeners list. For start, pause,
 * progress, cancel and download-failure events, the code also updates the per-app DownloadStatus
 * kept in DownloadListenerRegistry, so that shared map reflects the latest state seen for each app
 * id.
 */
package download.receiver;

import app.download.DownloadListenerRegistry;
import app.download.DownloadStatus;
import app.launcher.AppLog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import AdContainer.ads.core.common.support.utils.TaskExecutors;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadReceiver extends BroadcastReceiver {

    /**
     * Listeners are iterated on the executor thread while other code may add or remove them.
     * CopyOnWriteArrayList lets each loop walk a snapshot without ConcurrentModificationException.
     * The list is public and never cleared here, so callers own registration and removal.
     */
    public List<DownloadListener> listeners = new CopyOnWriteArrayList<DownloadListener>();

    @Override
    public void onReceive(Context context, final Intent intent) {
        // Guards against a null intent, which would throw on getAction, and drops intents that
        // carry no action.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        String action = intent.getAction();
        // Only one action is handled. Every other broadcast returns without touching the listeners
        // or the registry.
        if (!Base64DecryptUtils.decrypt(new byte[]{}, 187).equals(action)) {
            return;
        }

        // The app id is read here on the receiving thread and captured as a final for the
        // runnable. If the extra is absent, the null is passed to listeners and used as the
        // registry key as is.
        final String appId = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 31));
        AppLog.debug(HexDecryptUtils.decrypt(new byte[]{}, 46)
                , HexDecryptUtils.decrypt(new byte[]{}, 171) + appId);

        // Reading the remaining extras and dispatching both run off the broadcast thread. Listener
        // callbacks therefore happen on an executor thread and may run after onReceive has
        // returned.
        TaskExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Missing extras default to Integer.MIN_VALUE, which matches no case below, so an
                // intent without an event code dispatches nothing. A missing percent or error code
                // is forwarded as MIN_VALUE.
                int event = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 7), Integer.MIN_VALUE);
                int percent = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 33), Integer.MIN_VALUE);
                int errorCode = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 238), Integer.MIN_VALUE);
                AppLog.debugObjects(Base64DecryptUtils.decrypt(new byte[]{}, 44), new Object[]{});

                // Example: event 5 with errorCode -2 and percent 40 calls
                // onDownloadProgressUpdated(appId, 40), which stores state 3 with 40 for that app.
                switch (event) {
                    case 3:
                        onInstallStart(appId);
                        break;

                    case 4:
                        onInstallSuccess(appId);
                        break;

                    case -3:
                        onInstallFailed(appId, errorCode);
                        break;

                    case -2:
                        onDownloadFailed(appId, errorCode);
                        break;

                    case -8:
                        onDownloadCancelled(appId, percent);
                        break;

                    case 5:
                        // 进度事件：errorCode 为 -3 表示暂停，-2 表示下载中
                        switch (errorCode) {
                            // A pause records state 2 with the last percent. An existing
                            // DownloadStatus is changed in place rather than replaced, so anything
                            // holding that object sees the new values.
                            case -3:
                                onDownloadPaused(appId);
                                DownloadStatus pauseSpan = DownloadListenerRegistry.getInstance().entries.get(appId);
                                if (pauseSpan == null) {
                                    DownloadListenerRegistry.getInstance().entries.put(appId, new DownloadStatus(2, percent));
                                } else {
                                    pauseSpan.start = 2;
                                    pauseSpan.end = percent;
                                }
                                // This return ends run at once, which is the same as leaving both
                                // switches because nothing follows them.
                                return;

                            case -2:
                                onDownloadProgressUpdated(appId, percent);
                                return;

                        }
                        // A progress event with any other errorCode, including a missing one,
                        // reaches here and does nothing.
                        break;

                    case 1: //下载开始
                        onDownloadStarted(appId);
                        DownloadStatus startSpan = DownloadListenerRegistry.getInstance().entries.get(appId);
                        if (startSpan == null) {
                            // Start stores state 1 with percent 0, so a restarted download does
                            // not keep an earlier pause or progress value.
                            DownloadListenerRegistry.getInstance().entries.put(appId, new DownloadStatus(1, 0));
                        } else {
                            startSpan.start = 1;
                            startSpan.end = 0;
                        }

                        break;

                    case 2:
                        // Finishing notifies listeners only. The registry entry keeps whatever the
                        // last progress or pause event wrote.
                        onDownloadFinished(appId);

                        break;

                }

            }

            private void onInstallStart(String appId) {
                AppLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 46)
                        , Base64DecryptUtils.decrypt(new byte[]{}, 19) + appId);
                // Install start notifies listeners only and records nothing in the registry.
                for (DownloadListener listener : listeners) {
                    listener.onInstallStart(appId);
                }
            }

            private void onDownloadStarted(String appId) {
                AppLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 65)
                        , HexDecryptUtils.decrypt(new byte[]{}, 119) + appId);
                for (DownloadListener listener : listeners) {
                    listener.onDownloadStarted(appId);
                }
            }

            private void onInstallFailed(String appId, int type) {
                AppLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 206)
                        , Base64DecryptUtils.decrypt(new byte[]{}, 105) + appId + Base64DecryptUtils.decrypt(new byte[]{}, 219) + type);

                for (DownloadListener listener : listeners) {
                    listener.onInstallFailed(appId, type);
                }
            }

            private void onDownloadFailed(String appId, int type) {
                AppLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 12)
                        , Base64DecryptUtils.decrypt(new byte[]{}, 36) + appId + Base64DecryptUtils.decrypt(new byte[]{}, 214) + type);

                for (DownloadListener listener : listeners) {
                    listener.onDownloadFailed(appId, type);
                }
                // The entry is removed after the listeners run, so a listener that reads the
                // registry during its callback still finds the previous state.
                DownloadListenerRegistry.getInstance().entries.remove(appId);
            }

            private void onInstallSuccess(String appId) {
                AppLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 206)
                        , HexDecryptUtils.decrypt(new byte[]{}, 117) + appId);

                for (DownloadListener listener : listeners) {
                    listener.onInstallSuccess(appId);
                }
                // installingApps is reached statically rather than through getInstance. Install
                // success removes the app from it, while install failure leaves it in place.
                DownloadListenerRegistry.installingApps.remove(appId);
            }

            private void onDownloadFinished(String appId) {
                AppLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 160)
                        , HexDecryptUtils.decrypt(new byte[]{}, 70) + appId);

                for (DownloadListener listener : listeners) {
                    listener.onDownloadFinished(appId);
                }
            }

            private void onDownloadCancelled(String appId, int percent) {
                AppLog.debug(HexDecryptUtils.decrypt(new byte[]{}, 46)
                        , Base64DecryptUtils.decrypt(new byte[]{}, 140) + appId);

                for (DownloadListener listener : listeners) {
                    listener.onCancelDownload(appId);
                }
                // Cancellation keeps an entry with state 5 and the percent reached, unlike
                // download failure, which deletes the entry.
                DownloadStatus cancelSpan = DownloadListenerRegistry.getInstance().entries.get(appId);
                if (cancelSpan == null) {
                    DownloadListenerRegistry.getInstance().entries.put(appId, new DownloadStatus(5, percent));
                } else {
                    cancelSpan.start = 5;
                    cancelSpan.end = percent;
                }
            }

            private void onDownloadProgressUpdated(String appId, int percentage) {
                AppLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 22)
                        , HexDecryptUtils.decrypt(new byte[]{}, 148) + appId + HexDecryptUtils.decrypt(new byte[]{}, 222) + percentage);

                for (DownloadListener listener : listeners) {
                    listener.onDownloadProgressUpdated(appId, percentage);
                }
                // Each progress update overwrites the stored percent, so the entry holds only the
                // latest value.
                DownloadStatus progressSpan = DownloadListenerRegistry.getInstance().entries.get(appId);
                if (progressSpan == null) {
                    DownloadListenerRegistry.getInstance().entries.put(appId, new DownloadStatus(3, percentage));
                } else {
                    progressSpan.start = 3;
                    progressSpan.end = percentage;
                }
            }

            // The registry update for a pause is done by the caller in the event switch, not here,
            // so calling this alone leaves the entry unchanged.
            private void onDownloadPaused(String appId) {
                AppLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 227)
                        , Base64DecryptUtils.decrypt(new byte[]{}, 85) + appId);

                for (DownloadListener listener : listeners) {
                    listener.onDownloadPaused(appId);
                }

            }
        });


    }
}
