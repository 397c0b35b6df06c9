/*
 * Reads the app's version code and name from PackageManager once and caches them in static fields.
 * It stores them with NamedPrefsStore, and later compares the stored pair with the installed one
 * to tell whether the version changed.
 */
package app.registry.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.storage.NamedPrefsStore;

public class AppVersionTracker {
    /**
     * -1 means not yet read or lookup failed, and getVersionCode retries while it holds -1.
     */
    public static long versionCode = -1;
    public static String versionName = "";

    public static long getVersionCode(Context context) {
        if (versionCode == -1) {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // From API 28 getLongVersionCode gives the full long code, while older releases
                // only offer the int field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionCode = -1;
            }
        }
        return versionCode;
    }

    /**
     * Calls getVersionCode before reading versionName, because that call is what fills
     * versionName. In the other order, a first save could store the empty default.
     */
    public static void save(Context context){
        // 版本号
        long vC = AppVersionTracker.getVersionCode(context);
        NamedPrefsStore.saveLong(Base64DecryptUtils.decrypt(new byte[]{}, 135), "", vC);
        // 版本名
        String vN = AppVersionTracker.versionName;
        NamedPrefsStore.saveString(HexDecryptUtils.decrypt(new byte[]{}, 198), "", vN);
    }
    
    public static boolean isVersionChanged(Context context) {
        boolean rCoded = NamedPrefsStore.getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 79), "");
        // Stays true, meaning changed, unless both stored flags are true and the stored code and
        // name match the installed ones. A missing stored code reads as -1.
        boolean isNew = true;
        // 两个标记都为 true 时才对比版本号
        if (rCoded && NamedPrefsStore.getBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 243), "")) {
            long current = AppVersionTracker.getVersionCode(context);
            long old = NamedPrefsStore.getLong(HexDecryptUtils.decrypt(new byte[]{}, 170), "", -1);
            String oldN = NamedPrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 198), "", "");
            isNew = old != current || !AppVersionTracker.versionName.equals(oldN);
        }
        return isNew;
    }
}
