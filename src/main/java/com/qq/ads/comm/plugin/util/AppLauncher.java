/*
 * Picks, from a JSON list keyed by device manufacturer, a set of package names, a URI template and
 * a flag value, and uses it to build an Intent that opens one of those packages with a formatted
 * URI. loadConfig reads the JSON from the SDK config, falling back to a built-in Base64 value, and
 * stores the first entry matching Build.MANUFACTURER in the shared static matchedConfig. hasFlag
 * and matchesFlag load that entry lazily on first use, and buildLaunchIntent relies on hasFlag
 * running first because it reads matchedConfig right after. A candidate Intent is kept only if the
 * package manager resolves it to an activity.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class AppLauncher {
   public static final String logTag = HexDecryptUtils.decrypt(new byte[]{}, 138);
   /**
    * Written by loadConfig and read without locking; it stays null until some entry matches, so
    * every flag check retries the load while no match exists.
    */
   public static volatile LaunchConfig matchedConfig = null;

    /**
     * Returns the same Intent object unchanged when a default-category activity can handle it,
     * otherwise null, which buildLaunchIntent treats as a signal to try the next package.
     */
    public static Intent resolveActivityIntent(Context context, Intent intent) {
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        Intent result;
        if (resolveInfo == null) {
            result = null;
        } else {
            result = intent;
        }

        return result;
    }

    /**
     * Returns null for an empty uriValue, for a flag sharing no bit with the matched config, or
     * when no listed package resolves; a true hasFlag guarantees matchedConfig is non-null before
     * its fields are read below.
     */
    public static Intent buildLaunchIntent(Context context, String uriValue, long flag) {
        if (TextUtils.isEmpty(uriValue)) {
            return null;
        } else if (!hasFlag(flag)) {
            return null;
        } else {
            String[] packageNames = matchedConfig.packageNames;
            String uriTemplate = matchedConfig.uriTemplate;
            Object[] logArgs = new Object[2];
            byte[] tagKey = new byte[0];
            logArgs[0] = packageNames;
            int index = 0;
            logArgs[1] = uriTemplate;
            Logger.log(HexDecryptUtils.decrypt(tagKey, 129), HexDecryptUtils.decrypt(new byte[]{}, 54), logArgs);
            if (packageNames == null) {
                return null;
            } else {
                // Packages are tried in listed order: with three packages where only the second
                // has a matching activity, the second Intent is returned and the third is never
                // checked.
                while (index < packageNames.length) {
                    String packageName = packageNames[index];
                    if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(uriTemplate)) {
                        // uriValue is inserted through String.format, so the template's format
                        // specifiers decide where it lands.
                        Uri uri = Uri.parse(String.format(uriTemplate, uriValue));
                        String action = Base64DecryptUtils.decrypt(new byte[]{}, 160);
                        Intent intent = new Intent(action, uri);
                        intent.setPackage(packageName);
                        // NEW_TASK lets the Intent be started from a Context that is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Intent resolved = resolveActivityIntent(context, intent);
                        if (resolved != null) {
                            return resolved;
                        }
                    }

                    ++index;
                }

                return null;
            }
        }
    }

    /**
     * 15 covers the four low bits 1, 2, 4 and 8.
     */
    public static long getTypeMask() {
        return 15L;
    }

    /**
     * Exact comparison, so this is true only when the config's flags equal 4, not when 4 is one of
     * several set bits.
     */
    public static boolean isMaskFour() {
        long mask = 4L;
        return matchesFlag(mask);
    }

    public static boolean isMaskEight() {
        long mask = 8L;
        return matchesFlag(mask);
    }

    // True if any bit of the given flag is set in the matched config's flags.
    public static boolean hasFlag(long flag) {
        if (flag <= 0L) {
            return false;
        } else {
            if (matchedConfig == null) {
                loadConfig();
            }

            // Bitwise test: flag 6 against config flags 4 gives 4, so true; flag 1 against 4 gives
            // 0, so false.
            return matchedConfig != null && (flag & matchedConfig.flags) > 0L;
        }
    }

    /**
     * Unlike hasFlag, the config flags must equal flag exactly, so config flags 12 with flag 4
     * gives false.
     */
    public static boolean matchesFlag(long flag) {
        if (flag <= 0L) {
            return false;
        } else {
            if (matchedConfig == null) {
                loadConfig();
            }

            return matchedConfig != null && matchedConfig.flags == flag;
        }
    }

    // Picks the first config entry whose manufacturer list contains this device's manufacturer.
    public static void loadConfig() {
        // The SDK config string is used when non-empty; otherwise a built-in Base64 value is
        // decoded as UTF-8.
        String configValue = SdkContext.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[]{}, 41));
        String json;
        if (TextUtils.isEmpty(configValue)) {
            byte[] decoded = Base64.decode(HexDecryptUtils.decrypt(new byte[]{}, 167), 0);
            json = configValue;
            if (decoded != null) {
                json = new String(decoded, StandardCharsets.UTF_8);
            }
        } else {
            json = configValue;
        }

        try {
            JSONArray array = new JSONArray(json);
            int count = array.length();

            // Entries are read in order and the first one listing this device's manufacturer,
            // compared ignoring case, wins; entries without manufacturers or without a match are
            // skipped and leave matchedConfig as it was.
            for (int i = 0; i < count; i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null) {
                    continue;
                }

                LaunchConfig config = new LaunchConfig();
                config.manufacturers = object.optString(HexDecryptUtils.decrypt(new byte[]{}, 226));
                String packages = object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 8));
                if (packages != null) {
                    config.packageNames = packages.split(HexDecryptUtils.decrypt(new byte[]{}, 197));
                }

                config.uriTemplate = object.optString(HexDecryptUtils.decrypt(new byte[]{}, 13), Base64DecryptUtils.decrypt(new byte[]{}, 59));
                // optLong gives 0 when the key is absent, and a config whose flags are 0 makes
                // both hasFlag and matchesFlag false for every positive flag.
                config.flags = object.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 99));
                if (TextUtils.isEmpty(config.manufacturers)) {
                    continue;
                }

                String[] manufacturers = config.manufacturers.split(HexDecryptUtils.decrypt(new byte[]{}, 130));
                if (manufacturers.length <= 0) {
                    continue;
                }

                for (String manufacturer : manufacturers) {
                    if (!TextUtils.isEmpty(manufacturer) && manufacturer.equalsIgnoreCase(Build.MANUFACTURER)) {
                        matchedConfig = config;
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and swallowed, so matchedConfig keeps its previous value,
            // usually null.
            Logger2.debug(logTag, e.getMessage());
        }
    }

    /**
     * One parsed JSON entry: manufacturers keeps the raw delimited string, while packageNames
     * holds the already split list.
     */
    public static class LaunchConfig {
        public String manufacturers;
        public String[] packageNames;
        public String uriTemplate;
        public long flags;
    }
}
