/*
 * Lazily creates one process-wide OneTrack and wires up the tracking pipeline behind it.
 * createInstance initialises AppContext first, because the later steps read its context, then
 * starts the stores, upload manager, scheduler, receivers and config requests. Later calls return
 * the existing instance and ignore their arguments. track and trackAdEvent move their work onto
 * TaskExecutor so the caller does not wait. track stores a JSON event, while trackAdEvent hands a
 * batch to the cleanup store and triggers the scheduler.
 */
package com.xiaomi.onetrack;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import android.content.Context;

import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.core.EventReceiverManager;
import com.xiaomi.onetrack.core.EventRecord;
import com.xiaomi.onetrack.database.EventStore;
import com.xiaomi.onetrack.database.UploadManager;
import com.xiaomi.onetrack.event.OneTrackEvent;
import com.xiaomi.onetrack.executor.TaskExecutor;
import com.xiaomi.onetrack.model.EventRecordBatch;
import com.xiaomi.onetrack.scheduler.ReportScheduler;
import com.xiaomi.onetrack.storage.CloudConfigManager;
import com.xiaomi.onetrack.storage.RemoteConfig;
import com.xiaomi.onetrack.util.ClientInfo;

import org.json.JSONObject;

import java.util.Map;

/** The tracking entry point: created once by the app, then fed its events. */
public class OneTrack {
    private static final String TAG = "OneTrack";
    /**
     * The field is volatile so a thread calling getInstance sees the object created under
     * createInstance's lock.
     */
    private static volatile OneTrack instance;

    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    public enum Mode {
        APP("app");

        private final String type;

        Mode(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private final Configuration configuration;
    private final ClientInfo clientInfo = new ClientInfo();

    private OneTrack(Configuration configuration) {
        this.configuration = configuration;
    }

    /** Sets the pipeline going: event store and its receiver, upload worker, ping queue, receivers, configs. */
    public static synchronized OneTrack createInstance(Context context, Configuration configuration) {
        // The check runs inside a synchronized method, so two concurrent first calls cannot both
        // build the pipeline.
        if (instance == null) {
            AppContext.init(context, configuration);
            instance = new OneTrack(configuration);
            // Every init below uses the context stored by AppContext rather than the caller's
            // context.
            Context appContext = AppContext.getContext();
            EventStore.init(appContext);
            // getInstance is called here only for its side effect of creating the object, and the
            // returned value is not kept. The same holds for ReportScheduler below.
            UploadManager.getInstance();
            com.xiaomi.onetrack.cleanup.EventStore.initialize(appContext);
            ReportScheduler.getInstance();
            EventReceiverManager.initialize(appContext);
            RemoteConfig.requestConfig();
            CloudConfigManager.postRequest(configuration.getAppId());
        }
        return instance;
    }

    /**
     * Returns null until createInstance has run.
     */
    public static OneTrack getInstance() {
        return instance;
    }

    /** Saves an event with the common fields and the given params; it is uploaded in a later batch. */
    public void track(final String eventName, final Map<String, Object> params) {
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The common fields come from the configuration and the shared clientInfo. The
                    // params are written afterwards, so a param with the same key as a common
                    // field replaces it.
                    JSONObject json = EventRecord.buildRecordJson(eventName, configuration, null, clientInfo, false, false);
                    // A null params map stores the common fields alone.
                    if (params != null) {
                        for (Map.Entry<String, Object> entry : params.entrySet()) {
                            json.put(entry.getKey(), entry.getValue());
                        }
                    }
                    OneTrackEvent event = new OneTrackEvent(configuration.getAppId(), AppContext.getPackageName(), eventName, json.toString());
                    EventStore.getInstance().insertAsync(event);
                } catch (Exception e) {
                    // Any failure, such as a value JSONObject rejects, is logged with the event
                    // name, and the event is dropped.
                    Logger2.error(TAG, "track " + eventName, e);
                }
            }
        });
    }

    /** Queues the tracking URLs of an ad event and asks the scheduler to send them. */
    public void trackAdEvent(final String tag, final String eventName, final String data) {
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                // The batch is keyed by the ad event app id, not by getAppId.
                EventRecordBatch batch = new EventRecordBatch(configuration.getAdEventAppId(), tag, eventName, data);
                com.xiaomi.onetrack.cleanup.EventStore.getInstance().loadEventsAsync(batch);
                // Within this task, the batch is handed to loadEventsAsync before the upload is
                // triggered.
                ReportScheduler.getInstance().triggerUpload();
            }
        });
    }
}
