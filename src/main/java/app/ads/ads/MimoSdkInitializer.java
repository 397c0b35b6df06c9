/*
 * Initializes the MiMo mediation SDK and reports back through InitCallback. initSdk returns at
 * once when an earlier init succeeded. Otherwise it builds a config, taking the debug flag from
 * DeviceInfoHelper's saved int and the staging flag from the package name. It then logs a
 * BaseAction field and calls MiMoNewSdk.init. The first of onSuccess or onFailed to arrive sets
 * initialized and posts the callback through ThreadUtils. The callback's onSuccess runs even when
 * init failed, since the interface has no failure method.
 */
package app.ads.ads;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.installer.DeviceInfoHelper;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.internal.track.BaseAction;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import app.launcher.AppGlobals;
import sdk.core.base.util.common.ThreadUtils;

public class MimoSdkInitializer {
    public static MimoSdkInitializer sharedInstance;
    public String appName = HexDecryptUtils.decrypt(new byte[]{}, 122);
    public boolean initialized = false;
    /**
     * Counts answers from the SDK listener; reset to 0 before each init so only the first answer
     * of that init is acted on.
     */
    public int retryCount = 0;

    public static MimoSdkInitializer getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new MimoSdkInitializer();
        }
        return sharedInstance;
    }

    /**
     * 获取应用名称
     */
    public String getAppLabel() {
        try {
            // Both the label lookup and the init rely on AppGlobals.getContext() being an
            // Application; any other context fails the cast.
            Context context = ((Application) AppGlobals.getContext());
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            return pm.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // An empty label is passed on to the SDK when the package is not found.
            return "";
        }
    }

    /**
     * 初始化 MiMo SDK
     */
    public void initSdk(final String appId, final InitCallback callback) {
        // A repeat call after success answers right away and logs; a failed init leaves
        // initialized false, so a later call tries again.
        if (initialized) {
            if (callback != null) callback.onSuccess();
            String logMessage = appName + Base64DecryptUtils.decrypt(new byte[]{}, 161);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 13), logMessage);
            return;
        }

        final boolean isStaging = TextUtils.equals(((Application) AppGlobals.getContext()).getPackageName(), HexDecryptUtils.decrypt(new byte[]{}, 75));
        // This local label shadows the appName field; the field, set at construction, is what the
        // log lines use.
        String appName = getAppLabel();

        // Debug mode is on only when the saved int equals 1.
        boolean libSigCheck = DeviceInfoHelper.getSavedInt() == 1;

        final MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                .setDebug(libSigCheck)
                .setStaging(isStaging)
                .build();

        // Builds a BaseAction and reads one field of its content; the result does not feed the
        // config.
        try {
            BaseAction action = new BaseAction.Builder(((Application) AppGlobals.getContext()))
                    .action(HexDecryptUtils.decrypt(new byte[]{}, 249))
                    .tagId("")
                    .triggerId("")
                    .build();
            String validation = action.mContent.optString(HexDecryptUtils.decrypt(new byte[]{}, 143));
            String validationLog = Base64DecryptUtils.decrypt(new byte[]{}, 126);
            Logger2.debug(validationLog, this.appName + HexDecryptUtils.decrypt(new byte[]{}, 105) + validation);
        } catch (Exception e) {
            // 仅用于日志，失败时忽略
        }

        retryCount = 0;
        MiMoNewSdk.init(
                ((Application) AppGlobals.getContext()),
                appId,
                appName,
                config,
                new IMediationConfigInitListener() {
                    @Override
                    public void onFailed(int errorCode) {
                        String message = MimoSdkInitializer.this.appName + HexDecryptUtils.decrypt(new byte[]{}, 95) + errorCode;
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 150), message);
                        if (retryCount == 0) { // 只回调一次
                            retryCount++;
                            initialized = false;
                            ThreadUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A failure still calls onSuccess, so callers must check
                                    // isInitialized to learn the outcome.
                                    if (callback != null) callback.onSuccess();
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess() {
                        String message = MimoSdkInitializer.this.appName + HexDecryptUtils.decrypt(new byte[]{}, 164);
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 145), message);
                        if (retryCount == 0) { // 只回调一次
                            retryCount++;
                            initialized = true;
                            ThreadUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) callback.onSuccess();
                                }
                            });
                        }
                    }
                }
        );
    }

    /**
     * 检查初始化状态
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 初始化回调接口
     */
    public interface InitCallback {
        void onSuccess();
    }
}
