/*
 * Static helpers that read device, display, package, locale and identity data from the Android
 * framework and system properties. Several results are cached in volatile static fields. The
 * device ID and the MAC-based ID are also persisted through a lazily created KeyValueStore, so
 * later calls and later runs reuse them. Most helpers swallow exceptions and fall back to null,
 * "", -1 or false instead of throwing.
 */
package AdContainer.core.core.core.core.helper.core;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FileProvider;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import AdContainer.ads.core.common.support.utils.HashUtils;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import AdContainer.core.core.core.core.helper.KeyValueStore;
import AdContainer.sdk.core.ad.internal.utils.Strings;
import AdContainer.sdk.core.ad.internal.utils.AppContextProvider;

/**
 * 设备与系统信息工具。
 *
 * <p>提供屏幕、包、设备标识、分辨率等运行环境辅助能力。</p>
 */
@SuppressLint({"MissingPermission", "HardwareIds", "WifiManagerPotentialLeak"})
public final class SystemInfoUtils {
    /** 缓存的由 MAC 地址哈希得到的标识。 */
    public static volatile String cachedId;
    /** 缓存的当前设备 ID。 */
    public static volatile String deviceId;

    /** 缓存的屏幕短边尺寸。 */
    public static volatile int minScreenSize;
    /** 缓存的屏幕长边尺寸。 */
    public static volatile int maxScreenSize;
    // Created on first use by getKeyValueStore. It stays null until then, so read it only through
    // that method.
    public static volatile KeyValueStore keyValueStore;
    // Empty means not yet computed, and getUserAgent fills it.
    public static String userAgent = "";

    public static int pxToDp(Context context, float pxVal) {
        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds to the nearest value. For example, 100 px at
        // density 3.0 gives 33.33 + 0.5, which truncates to 33.
        return (int) (pxVal / scale + 0.5f);
    }

    /**
     * 获取屏幕短边尺寸。
     *
     * @param context 上下文
     * @return 屏幕短边像素尺寸
     */
    public static int getMinScreenSize(Context context) {
        // Zero means not yet measured. Two threads may both measure, but each writes the same
        // value.
        if (minScreenSize == 0) {
            int size;
            if (Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{},106)))
                        .getDefaultDisplay()
                        .getRealMetrics(displayMetrics);
                // getRealMetrics includes the system bars, so this is the full panel size. Taking
                // the minimum makes the result independent of rotation.
                size = Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels);
            } else {
                // Before API 19 only the app-visible metrics are available, and these can exclude
                // system decorations.
                size =
                        Math.min(
                                context.getResources().getDisplayMetrics().widthPixels,
                                context.getResources().getDisplayMetrics().heightPixels);
            }
            minScreenSize = size;
        }
        return minScreenSize;
    }

    /**
     * 判断当前应用进程是否处于后台（importance 为 400）。
     *
     * @param application Application 实例
     * @return 返回 {@code true} 表示当前应用进程处于后台
     */
    public static boolean isMainProcess(Application application) {
        ActivityManager am = (ActivityManager) application.getSystemService(Base64DecryptUtils.decrypt(new byte[]{},137));
        if (am == null) {
            return false;
        }
        // The list can be null or hold null entries, and both are skipped.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null && processes.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process == null) {
                    continue;
                }

                String processName = process.processName;
                // Returns true only for a process whose name equals this app's package name and
                // whose importance is exactly 400.
                if (!TextUtils.isEmpty(processName)
                        && TextUtils.equals(processName, application.getPackageName())
                        && process.importance == 400) {

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取系统构建序列信息。
     *
     * @return 系统增量版本号；缺失时提供兜底文案
     */
    public static String getOsIncremental() {
        // An empty INCREMENTAL value gets a fixed fallback string in its place.
        return TextUtils.isEmpty(Build.VERSION.INCREMENTAL)
                ? Base64DecryptUtils.decrypt(new byte[]{},87)
                : Build.VERSION.INCREMENTAL;
    }

    /**
     * 获取 Wlan mac 地址。
     *
     * @return Wlan mac 地址
     */
    public static String getWlanMacAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return null;
            }

            // Only the interface whose name equals this decrypted name is used, and the first
            // match with a non-empty hardware address wins.
            String wlanIfName = Base64DecryptUtils.decrypt(new byte[]{},185);
            while (interfaces.hasMoreElements()) {
                final NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface == null) {
                    continue;
                }

                if (!TextUtils.equals(wlanIfName, networkInterface.getName())) {
                    continue;
                }

                byte[] address = networkInterface.getHardwareAddress();
                if (address == null || address.length <= 0) {
                    continue;
                }

                StringBuilder sb = new StringBuilder();
                for (byte b : address) {
                    // Each hardware byte is formatted with the same pattern and appended in order.
                    sb.append(String.format(Base64DecryptUtils.decrypt(new byte[]{},45), b));
                }

                final int sbLen = sb.length();
                if (sbLen > 0) {
                    // Drops the last character of the joined text before returning it.
                    sb.deleteCharAt(sbLen - 1);
                }
                return sb.toString();
            }

        } catch (Exception e) {
            // ignore
        }

        return null;
    }

    /**
     * 获取当前应用 version 码。
     *
     * @param context 上下文
     * @return 当前应用 version 码
     */
    public static int getAppVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    /**
     * 获取 propertyA。
     *
     * @return propertyA
     */
    public static String getPropertyA() {
        // Returns "" when the property is missing.
        return SystemPropertyReader.getProperty(Base64DecryptUtils.decrypt(new byte[]{},36), "");
    }

    /**
     * 获取 propertyB。
     *
     * @return propertyB
     */
    public static String getPropertyB() {
        return SystemPropertyReader.getProperty(HexDecryptUtils.decrypt(new byte[]{},111), "");
    }

    /**
     * 将 dp 值转换为像素值。
     *
     * @param context 上下文
     * @param dipVal dp 值
     * @return 转换后的像素值
     */
    public static int dpToPx(Context context, float dipVal) {
        final float scale = context.getResources().getDisplayMetrics().density;

        // For example, 16 dp at density 2.75 gives 44.0 + 0.5, which truncates to 44.
        return (int) (dipVal * scale + 0.5f);
    }

    /**
     * 获取 android id。
     *
     * @param context 上下文
     * @return android id
     */
    public static String getAndroidId(Context context) {
        try {
            // The setting value is passed through HashUtils.hashString. Any exception thrown along
            // the way returns "".
            return HashUtils.hashString(Settings.Secure.getString(
                    context.getContentResolver(),
                    HexDecryptUtils.decrypt(new byte[]{},86)));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 判断当前是否已经是主线程。
     *
     * @return 返回 {@code true} 表示已处于主线程
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 获取当前应用 version 名称。
     *
     * @param context 上下文
     * @return 当前应用 version 名称
     */
    public static String getAppVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    /**
     * 获取平台标识。
     *
     * @return 平台或系统标识
     */
    public static String getPlatformTag() {
        Logger2.debugValues(Base64DecryptUtils.decrypt(new byte[]{},90));
        Logger2.debugValues(Base64DecryptUtils.decrypt(new byte[]{},28));
        // Returns the first tag when either of the two properties exists, and the second when both
        // are absent.
        if (SystemPropertyReader.getPropertyOrNull(HexDecryptUtils.decrypt(new byte[]{},234))
                != null
                || SystemPropertyReader.getPropertyOrNull(Base64DecryptUtils.decrypt(new byte[]{},239))
                != null) {
            return Base64DecryptUtils.decrypt(new byte[]{},124);
        }
        return HexDecryptUtils.decrypt(new byte[]{},2);
    }

    /**
     * 获取系统 version。
     *
     * @param context 上下文
     * @return 系统 version
     */
    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取 mac 地址。
     *
     * @param context 上下文
     * @return mac 地址
     */
    public static String getMacAddress(Context context) {
        try {
            // Below API 23 the address comes from the Wi-Fi connection info. From API 23 on it is
            // read from the network interface instead.
            if (Build.VERSION.SDK_INT < 23) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(
                        HexDecryptUtils.decrypt(new byte[]{},159));
                // A null WifiManager or connection info throws here and is caught, giving null.
                return wifiManager.getConnectionInfo().getMacAddress();
            } else {
                return getWlanMacAddress();
            }
        } catch (Exception ignore) { // 忽略异常
        }
        return null;
    }

    /**
     * 获取当前设备的屏幕宽度。
     *
     * @param context 上下文
     * @return 屏幕宽度像素值
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取设备像素密度。
     *
     * @param context 上下文
     * @return 设备像素密度
     */
    public static float getDensity(Context context) {
        // Stays -1 when reading the display metrics fails.
        float density = -1f;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{},103), Base64DecryptUtils.decrypt(new byte[]{},195), e);
        }

        return density;
    }

    /**
     * 获取设备 ID。
     *
     * @param context 上下文
     * @return 设备 id
     */
    public static String getDeviceId(final Context context) {
        // The lookup order is the in-memory cache, then the persisted store, then
        // TelephonyManager. A value is written back to the store only when it is non-empty.
        if (TextUtils.isEmpty(deviceId)) {
            KeyValueStore kvStore = getKeyValueStore();
            deviceId = kvStore.get(HexDecryptUtils.decrypt(new byte[]{},74), null);
            if (TextUtils.isEmpty(deviceId)) {
                try {
                    // Returns null without asking the telephony service when there is no context
                    // or hasPermission is false.
                    if (context == null || !hasPermission(context)) return null;
                    TelephonyManager telephonyManager =
                            (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{},40));
                    if (telephonyManager != null) {
                        deviceId = telephonyManager.getDeviceId();
                    }
                    if (!TextUtils.isEmpty(deviceId)) {
                        kvStore.put(HexDecryptUtils.decrypt(new byte[]{},113), deviceId);
                    }
                } catch (Exception ignore) {
                }
            }
        }

        return deviceId;
    }

    /**
     * 获取当前设备的屏幕高度。
     *
     * @param context 上下文
     * @return 屏幕高度像素值
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取 propertyC。
     *
     * @return propertyC
     */
    public static String getPropertyC() {
        // Unlike propertyA, propertyB and propertyD, this one has a non-empty fallback value.
        return SystemPropertyReader.getProperty(Base64DecryptUtils.decrypt(new byte[]{},113),
                Base64DecryptUtils.decrypt(new byte[]{},188));
    }

    /**
     * 获取 propertyD。
     *
     * @return propertyD
     */
    public static String getPropertyD() {
        return SystemPropertyReader.getProperty(Base64DecryptUtils.decrypt(new byte[]{},168), "");
    }

    /**
     * 获取当前语言标识。
     *
     * @return 当前语言标识
     */
    public static String getLanguage() {
        // The system property takes priority. Only when it is empty does the default Locale's
        // language code apply.
        String language = SystemPropertyReader.getProperty(Base64DecryptUtils.decrypt(new byte[]{},182), "");
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        return language;
    }

    /**
     * 获取 package info。
     *
     * @param context 上下文
     * @param packageName 包名
     * @param flags 标志位
     * @return package info
     */
    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        // Any failure, including an unknown package, returns null, so callers such as
        // getVersionCode and isAppInstalled test for null.
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getPackageInfo(packageName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取当前语言与地区字符串。
     *
     * @return 当前语言与地区字符串
     */
    public static String getLocaleString() {
        String localeString = "";
        if (Locale.getDefault() != null) {
            localeString = Locale.getDefault().toString();
        }
        return localeString;
    }

    /**
     * 获取 version 码。
     *
     * @param context 上下文
     * @param packageName 包名
     * @return version 码
     */
    public static int getVersionCode(Context context, String packageName) {
        // Returns -1 when the package is not found and -2 when it is installed but disabled. These
        // are negative markers that no real versionCode is expected to use.
        PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        if (packageInfo == null) {
            return -1;
        }
        if (!packageInfo.applicationInfo.enabled) {
            return -2;
        }
        return packageInfo.versionCode;
    }

    /**
     * 检查是否已有相关权限或配置。
     *
     * @param context 上下文
     * @return 条件满足时返回 {@code true}
     */
    public static boolean hasPermission(Context context) {
        // Above API 28 this always returns false, so getDeviceId stops before reaching
        // TelephonyManager.
        if (Build.VERSION.SDK_INT > 28) {
            return false;
        } else if (Build.VERSION.SDK_INT == 28) {
            String name = SystemPropertyReader.getPropertyOrNull(Base64DecryptUtils.decrypt(new byte[]{},236));
            // On API 28, one specific property value switches the check to a different permission.
            // Every other API 28 case falls through to the general check.
            if (HexDecryptUtils.decrypt(new byte[]{},84).equals(name)) {
                int selfPid = Process.myPid();
                int selfUid = Process.myUid();
                boolean isGranted =
                        (context.checkPermission(HexDecryptUtils.decrypt(new byte[]{},128), selfPid, selfUid) == PackageManager.PERMISSION_GRANTED);
                return isGranted;
            }
        }
        // The permission is checked for this process's own pid and uid.
        int pid = Process.myPid();
        int uid = Process.myUid();
        boolean isGranted = (context.checkPermission(Base64DecryptUtils.decrypt(new byte[]{},107), pid, uid) == PackageManager.PERMISSION_GRANTED);
        return isGranted;
    }

    /**
     * 获取 key value store。
     *
     * @return key value store
     */
    public static KeyValueStore getKeyValueStore() {
        // Double-checked locking works only because the field is volatile. The store is created at
        // most once.
        if (keyValueStore == null) {
            synchronized (SystemInfoUtils.class) {
                if (keyValueStore == null) {
                    keyValueStore = new KeyValueStore(HexDecryptUtils.decrypt(new byte[]{},88));
                }
            }
        }

        return keyValueStore;
    }

    /**
     * 获取国家代码。
     *
     * @return 国家代码
     */
    public static String getCountryCode() {
        // The lookup order is the system property, then reflection on API 24+, then
        // Locale.getDefault().getCountry().
        String countryCode = SystemPropertyReader.getProperty(Base64DecryptUtils.decrypt(new byte[]{},63), "");
        try {
            if (!TextUtils.isEmpty(countryCode)) {
                return countryCode;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Class<?> holderClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{},128));
                Object localeList = holderClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{},17)).invoke(null);
                Object count =
                        localeList.getClass().getMethod(HexDecryptUtils.decrypt(new byte[]{},124)).invoke(localeList);
                // The first element is fetched only when the reported count is a positive Integer,
                // so an empty list skips to the Locale fallback.
                if (count instanceof Integer && (Integer) count > 0) {
                    Object firstItem =
                            localeList.getClass().getMethod(HexDecryptUtils.decrypt(new byte[]{},32), new Class[]{int.class}).invoke(localeList, 0);
                    Object value = firstItem.getClass().getMethod(HexDecryptUtils.decrypt(new byte[]{},5)).invoke(firstItem);
                    if (value instanceof String) {
                        countryCode = (String) value;
                    }
                }
            }
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = Locale.getDefault().getCountry();
            }
        } catch (Exception ignored) {
        }
        return countryCode;
    }

    /**
     * 获取 user agent。
     *
     * @return user agent
     */
    public static String getUserAgent() {
        // A computed value is reused for the life of the process. The field is not synchronized,
        // so concurrent first calls may each compute it.
        if (Strings.isNotEmpty(userAgent)) return userAgent;
        if (Looper.myLooper() == null) {
            // Gives a thread with no Looper one, so the WebView path below can run on it.
            Looper.prepare(); // Prepare a new Looper for the current thread
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // From API 17 the default agent is read without creating a WebView.
                userAgent = WebSettings.getDefaultUserAgent(AppContextProvider.getContext());
            } else {
                // Before API 17 a temporary WebView is built only to read its agent string.
                WebView mWebView = new WebView(AppContextProvider.getContext());
                WebSettings webSettings = mWebView.getSettings();
                userAgent = webSettings.getUserAgentString();
            }
        } catch (Exception ignored) {
        }
        return userAgent;
    }

    /**
     * 判断指定包名的应用是否已安装。
     *
     * @param context 上下文
     * @param packageName 包名
     * @return 应用已安装时返回 {@code true}
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        // Requires both a PackageInfo and its applicationInfo to count as installed.
        return packageInfo != null && packageInfo.applicationInfo != null;
    }

    /**
     * 判断当前是否处于暗色模式。
     *
     * @param context 上下文
     * @return 处于暗色模式时返回 {@code true}
     */
    public static boolean isDarkMode(Context context) {
        // A null context counts as not dark.
        if (context == null) return false;
        Configuration configuration = context.getApplicationContext().getResources().getConfiguration();
        // Masks uiMode down to the night bits before comparing, so other UI mode flags don't
        // affect the result.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 获取 version 名称。
     *
     * @param context 上下文
     * @param packageName 包名
     * @return version 名称
     */
    public static String getVersionName(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        // Null when the package is not found.
        return packageInfo != null ? packageInfo.versionName : null;
    }

    /**
     * 启动指定包名的应用。
     *
     * @param context 上下文
     * @param packageName 包名
     * @return 启动成功时返回 {@code true}
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            Intent launchInstance = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // Returns false when the package has no launchable entry activity.
            if (launchInstance != null) {
                context.startActivity(launchInstance); // 这个intent就是跳转到你想要跳转的app的入口activity的intent
                return true;
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{},223), HexDecryptUtils.decrypt(new byte[]{},170), e);
        }
        // Reached when the package has no launch intent or startActivity threw.
        return false;
    }

    /**
     * 安全获取当前包名。
     *
     * @param context 上下文
     * @return 当前包名
     */
    public static String getPackageNameSafe(Context context) {
        try {
            return context.getPackageName();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取 hashed 设备 ID。
     *
     * @param context 上下文
     * @return hashed 设备 id
     */
    public static String getHashedDeviceId(Context context) {
        String dId = getDeviceId(context);
        // Hashes only a non-empty ID and returns null otherwise.
        return !TextUtils.isEmpty(dId) ? HashUtils.hashString(dId) : null;
    }

    /**
     * 安装指定 APK 文件。
     *
     * @param context 上下文
     * @param filePath APK 文件路径
     */
    public static void installApk(final Context context, String filePath) {
        try {
            Logger2.info(HexDecryptUtils.decrypt(new byte[]{},190), HexDecryptUtils.decrypt(new byte[]{},121));
            Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{},218));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    // The authority is this app's package name plus a fixed suffix, and it has to
                    // match a provider declared by the app.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + HexDecryptUtils.decrypt(new byte[]{},186), new File(filePath));
                    // 往选择安装的界面中添加uri
                    intent.setDataAndType(uri, Base64DecryptUtils.decrypt(new byte[]{},249));
                } catch (Exception e) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{0x6d,0x2f,0x57,0x52,0x34,0x34,0x7a,0x6c,0x67,0x64,0x53,0x67,0x79,0x61,0x58,0x57,0x0a},218), Base64DecryptUtils.decrypt(new byte[]{},79), e);
                    // If the URI cannot be built, the method logs and returns without starting the
                    // installer.
                    return;
                }

            } else {
                intent.setDataAndType(Uri.fromFile(new File(filePath)), Base64DecryptUtils.decrypt(new byte[]{},71));
                // NEW_TASK lets a non-activity context start the installer.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);

        } catch (Exception e) {
            // Failures are logged as warnings and are not rethrown.
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{},222), Base64DecryptUtils.decrypt(new byte[]{},184), e);
        }
    }

    /**
     * 获取缓存 ID。
     *
     * @param context 上下文
     * @return 缓存 id
     */
    public static String getCachedId(Context context) {
        // The lookup order is the in-memory cache, then the persisted store, then a hash of the
        // MAC address. It is persisted only when a MAC was found, so devices without one retry on
        // every call.
        if (TextUtils.isEmpty(cachedId)) {
            KeyValueStore kvStore = getKeyValueStore();
            cachedId = kvStore.get(HexDecryptUtils.decrypt(new byte[]{},122), null);
            if (TextUtils.isEmpty(cachedId)) {
                String macAddress = getMacAddress(context);
                if (!TextUtils.isEmpty(macAddress)) {
                    cachedId = HashUtils.hashString(macAddress);
                    kvStore.put(HexDecryptUtils.decrypt(new byte[]{},181), cachedId);
                }
            }
        }
        // Logs the current value on every call, including when it is null.
        String log = HexDecryptUtils.decrypt(new byte[]{},238) + cachedId;
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{},150), log);
        return cachedId;
    }

    /**
     * 根据宿主上下文获取应用级上下文。
     *
     * @param context 宿主上下文
     * @return 优先返回应用上下文，不可用时返回原始上下文
     */
    public static Context getAppContext(Context context) {
        // Falls back to the given context, which may be null, when no application context is
        // available.
        return context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 获取屏幕长边尺寸。
     *
     * @param context 上下文
     * @return 屏幕长边像素尺寸
     */
    public static int getMaxScreenSize(Context context) {
        // Mirrors getMinScreenSize but takes the longer side. It is cached once and unaffected by
        // rotation.
        if (maxScreenSize == 0) {
            int size;
            if (Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{},222)))
                        .getDefaultDisplay()
                        .getRealMetrics(displayMetrics);
                // For example, real metrics of 1080x2400 give 2400 in either orientation.
                size = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels);
            } else {
                size =
                        Math.max(
                                context.getResources().getDisplayMetrics().widthPixels,
                                context.getResources().getDisplayMetrics().heightPixels);
            }
            maxScreenSize = size;
        }
        return maxScreenSize;
    }
}
