/*
 * Holds process-wide SDK state in static fields: the app context, a main-thread handler, a lazily
 * built background handler, on, log and debug flags, and a random instance id. init must run
 * first, because getContext, getApplication and getWorkHandler call checkInitialized, which throws
 * IllegalStateException while no context is stored. The log and debug setters pass their values on
 * to the logging and landing-page components so those follow the same switches.
 */
package AdContainer.sdk.core.ad.internal.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;

import java.util.UUID;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import AdContainer.core.core.core.core.helper.core.SystemInfoUtils;

/**
 * App上下文管理器
 */
public final class AppContextProvider {

    public static Context context;
    public static Handler workHandler;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean debugEnabled;
    public static boolean logEnabled;
    public static boolean enabled = true;
    public static String instanceId;

    public static void init(Context context) {
        // Only the first init stores a context; later calls keep it unchanged.
        if (AppContextProvider.context == null) {
            AppContextProvider.context = (context instanceof Application) ? context : SystemInfoUtils.getAppContext(context);
        }
        // The id is made once per process and survives repeated init calls.
        if (TextUtils.isEmpty(instanceId)) {
            instanceId = UUID.randomUUID().toString();
        }
        // Log setup runs on every init call, but only when the stored context is an Application.
        if (AppContextProvider.context instanceof Application) {
            LogControl.AppInitializer.init((Application) AppContextProvider.context);
        }
    }

    /**
     * 是否启用sdk的日志打印
     *
     * @param logEnabled true为启用日志，false为不启用
     */
    public static void setLogEnabled(boolean logEnabled) {
        AppContextProvider.logEnabled = logEnabled;
        LogControl.LogToggle.setLogEnabled(logEnabled);
    }

    public static void setEnabled(boolean enabled) {
        AppContextProvider.enabled = enabled;
    }

    /**
     * sdk实例化Id
     *
     * @return 实例化Id
     */
    public static String getInstanceId() {
        return instanceId;
    }

    public static void checkInitialized() {
        if (context == null) {
            throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 180));
        }
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static Application getApplication() {
        checkInitialized();
        // The cast throws ClassCastException when neither the stored context nor its application
        // context is an Application.
        return (Application) (context instanceof Application ? context : context.getApplicationContext());
    }

    public static Context getContext() {
        checkInitialized();
        return context;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Handler getWorkHandler() {
        checkInitialized();
        if (workHandler == null) {
            // Double-checked creation under the class lock, so callers racing here end up sharing
            // one handler thread.
            synchronized (AppContextProvider.class) {
                if (workHandler == null) {
                    HandlerThread thread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 57) + context.getPackageName());
                    // A newly built thread is not alive yet, so it is started here; getLooper then
                    // blocks until that thread's looper exists.
                    if (!thread.isAlive()) {
                        thread.start();
                    }
                    workHandler = new Handler(thread.getLooper());
                }
            }
        }
        return workHandler;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setDebugEnabled(boolean value) {
        // The debug flag is sent to Logger2, LogControl and LandingPageSDK so they all switch
        // together.
        debugEnabled = value;
        Logger2.setLogLevel(value);
        LogControl.LogToggle.setDebugEnabled(value);
        LandingPageSDK.setDebugOn(value);
    }
}
