package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.ad.AdRequestInfo;
import com.qq.e.comm.plugin.report.AdUtil;
import com.qq.e.comm.plugin.device.DeviceIdType;

import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class AppInstallReporter {
    public static final Map<String, Long> installTimeCache = new ConcurrentHashMap<>();
    public static final String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 2);

    public static long getInstallTime(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        long installTime = 0;
        try {
            return packageManager.getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException unused) {
            return installTime;
        }
    }

    public static JSONObject toJson() {
        return new JSONObject(installTimeCache);
    }

    public static void reportInstalledApps(Context context) {
        final Stack<Pair<String, Long>> stack;
        String config = SdkContext.getInstance().getConfigManager().getString(HexDecryptUtils.decrypt(new byte[]{}, 76), HexDecryptUtils.decrypt(new byte[]{}, 118));
        try {
            JSONObject jSONObject = new JSONObject(config);
            Iterator<String> keys = jSONObject.keys();
            stack = new Stack<>();
            while (keys.hasNext()) {
                String name = keys.next();
                String packageName = jSONObject.optString(name);
                long installTime = getInstallTime(context, packageName);
                String tag = logTag;
                Logger.debug(tag, Base64DecryptUtils.decrypt(new byte[]{}, 129), new Object[]{name, packageName, Long.valueOf(installTime)});
                installTimeCache.put(name, Long.valueOf(installTime));
                stack.push(new Pair<>(packageName, Long.valueOf(installTime)));
            }
            scheduleReports(context, stack);
        } catch (JSONException e) {
            Logger2.error(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 219), e);
        }
    }

    public static void reportAppInstallEvent(Context context, String packageName, long installTime, AdRequestInfo adRequestInfo, String extra) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 7), HexDecryptUtils.decrypt(new byte[]{}, 254));
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 200), DeviceIdType.IMEI.getValue(context));
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 244), packageName);
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 145), System.currentTimeMillis() + "");
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 231), installTime + "");
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 101), installTime > 0 ? Base64DecryptUtils.decrypt(new byte[]{}, 65) : HexDecryptUtils.decrypt(new byte[]{}, 140));
            AdUtil.reportEvent(1006, jSONObject, adRequestInfo, extra);
        } catch (JSONException e) {
            Logger2.error(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 177), e);
        }
    }

    public static void reportAppInstall(Context context, String packageName, AdRequestInfo adRequestInfo, String extra) {
        reportAppInstallEvent(context, packageName, getInstallTime(context, packageName), adRequestInfo, extra);
    }

    // Reports one queued app per second until the stack is drained.
    public static void scheduleReports(final Context context, final Stack<Pair<String, Long>> stack) {
        if (stack == null || stack.empty()) {
            return;
        }
        final ScheduledExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        newSingleThreadScheduledExecutor.scheduleAtFixedRate(new Runnable() {
            public void run() {
                if (stack.empty()) {
                    newSingleThreadScheduledExecutor.shutdown();
                    return;
                }
                Pair pair = (Pair) stack.pop();
                AppInstallReporter.reportAppInstallEvent(context, (String) pair.first, ((Long) pair.second).longValue(), null, null);
            }
        }, 0L, 1L, TimeUnit.SECONDS);
    }
}
