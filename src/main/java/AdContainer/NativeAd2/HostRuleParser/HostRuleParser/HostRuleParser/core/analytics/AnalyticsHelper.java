/*
 * Builds custom analytics actions for ad and non-ad events and sends them through one shared
 * Analytics instance on a background executor. A static initializer gets that instance from the
 * application context and sets its debug mode, so AppContextProvider must be ready before this
 * class is first used. trackSimpleEvent and trackAdEvent both call buildAction, which sets the
 * event fields and then the shared app fields through addCommonParams. They then pass the action
 * to track, which checks the enabled flag and its inputs and schedules the send inside a
 * SafeRunnable.
 */
package AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;

import AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.GuidSupport;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.AppContextProvider;
import AdContainer.ads.core.common.support.utils.TaskExecutors;
import AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.task.SafeRunnable;
import AdContainer.core.core.core.core.helper.core.SystemInfoUtils;

public final class AnalyticsHelper {
    public static Analytics analytics = null;
    /**
     * Checked first by track; when false, every action is dropped before validation or scheduling.
     */
    public static boolean enabled = true;

    static {
        // Runs once, when the class is first used; every tracking call shares this instance.
        analytics = Analytics.getInstance(AppContextProvider.getContext());
        analytics.setDebugOn(AppContextProvider.isDebug());
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    // Sends the action to the given tracker on the background executor.
    public static void track(final String channel, final Action action) {
        if (!enabled) {
            return;
        }
        // A null action or empty channel is logged as a warning and dropped, so nothing is
        // scheduled.
        if (action == null || TextUtils.isEmpty(channel)) {
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 200));
            return;
        }
        TaskExecutors.executor.execute(new SafeRunnable(Base64DecryptUtils.decrypt(new byte[]{}, 14), HexDecryptUtils.decrypt(new byte[]{}, 17)) {
            @Override
            public void execute() throws Exception {
                // Runs on the executor thread, so the tracker for the channel and the id type are
                // looked up when the task runs, not when track was called.
                downloadListener().getTracker(channel).track(HexDecryptUtils.decrypt(new byte[]{}, 131), action, resolveIdType());
            }
        });
    }

    public static LogEvent.IdType getIdType() {
        // Reports GUID ids only when GUID support is available, otherwise the default id type.
        if (!GuidSupport.isGuidSupported()) {
            return LogEvent.IdType.TYPE_DEFAULT;
        }
        return LogEvent.IdType.TYPE_GUID;
    }

    public static LogEvent.IdType resolveIdType() {
        return getIdType();
    }

    public static Action buildAction(String category, String label, long cost, Context context, String scene, String forwardType, String filterActivity, String viewSpecId) {
        // The cost argument is treated as a start time in milliseconds: with cost 1000 and a clock
        // reading 1250, the stored duration is 250.
        long duration = System.currentTimeMillis() - cost;
        Action action = Actions.newCustomAction()
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 46), scene)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 84), category)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 252), label)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 37), duration)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 254), forwardType)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 111), filterActivity)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 156), viewSpecId);
        // The shared app fields go in after the event fields; context must be non-null because its
        // package name is read.
        addCommonParams(context, action);
        return action;
    }

    public static void addCommonParams(Context context, Action action) {
        String pkgName = context.getPackageName();
        // Adds the package name, a fixed value, the app version code, the channel from
        // AppContextProvider and a second fixed value.
        action = action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 29), pkgName);
        action = action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 141), HexDecryptUtils.decrypt(new byte[]{}, 194));
        action = action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 13), SystemInfoUtils.getAppVersionCode(context));
        action = action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 76), AppContextProvider.getChannel());
        action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 132), Base64DecryptUtils.decrypt(new byte[]{}, 61));
    }

    public static Analytics downloadListener() {
        return analytics;
    }

    public static void trackSimpleEvent(String event, String category, String label, long duration, String viewSpecId) {
        // Arguments shift slots: event fills category, category fills scene and label fills
        // forwardType, while label and filterActivity stay empty.
        Action action = buildAction(event, "", duration, AppContextProvider.getContext(), category, label, "", viewSpecId);
        track(Base64DecryptUtils.decrypt(new byte[]{}, 100), action);
    }

    public static void trackAdEvent(String event, BaseAdInfo adInfo, String category, String label, long duration, String viewSpecId) {
        Context context = AppContextProvider.getContext();
        // adInfo must be non-null; its first asset URL becomes the label and its id, as a string,
        // fills the filterActivity slot.
        Action action = buildAction(event, adInfo.getFirstAssetUrl(), duration, context, category, label, String.valueOf(adInfo.getId()), viewSpecId);
        track(HexDecryptUtils.decrypt(new byte[]{}, 153), action);
    }
}
