/*
 * Decides which ad type codes an AdItem should try, and stores or reads per-key result flags.
 * resolveTypeChain combines checkSpecialType, isLocalAdEnabled and getAdNetworkType into a Deque
 * whose head is the preferred type and whose tail is always 10. Network types above 10000 are not
 * used directly: they are looked up again in ConfigManager under the item's config group to get
 * the real value, and hasResultFlag and storeResultCount apply the same threshold.
 * lastReportedValue is static state shared across calls, so each resolution can report whether the
 * mapped value changed since the previous one.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.json.JsonProcessor;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.report.ReportEvent;
import com.qq.e.comm.plugin.report.ReportSender;

import java.util.Deque;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class AdTypeResolver {
    public static final String logTag = HexDecryptUtils.decrypt(new byte[]{}, 196);
    /**
     * Integer.MIN_VALUE means nothing has been reported yet, so the first resolution sends no
     * change report.
     */
    public static int lastReportedValue = Integer.MIN_VALUE;

    /**
     * Empty key or extKey logs a warning and returns false. A config value above 10000 is replaced
     * by the SharedPreferences entry under buildPrefKey(key, extKey), which storeResultCount
     * writes. The result is true only when the final value is exactly 1.
     */
    public static boolean hasResultFlag(String key, String extKey) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(extKey)) {
            Logger2.warn(logTag, HexDecryptUtils.decrypt(new byte[]{}, 37) + key + HexDecryptUtils.decrypt(new byte[]{}, 61) + extKey);
            return false;
        }
        int stored = SdkContext.getInstance().getConfig().getInt(key, extKey, 0);
        if (stored > 10000) {
            stored = SdkContext.getInstance().getContext().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 225), 0).getInt(buildPrefKey(key, extKey), 0);
        }
        return stored == 1;
    }

    public static boolean isCustomAd(com.qq.e.comm.plugin.model.AdItem item) {
        // Uses the same above-10000 threshold that resolveTypeChain treats as needing a
        // ConfigManager lookup.
        return getAdNetworkType(item) > 10000;
    }

    public static Deque<Integer> resolveTypeChain(com.qq.e.comm.plugin.model.AdItem item) {
        boolean hasSpecial = checkSpecialType(item);
        boolean hasLocal = isLocalAdEnabled(item);
        int networkType = getAdNetworkType(item);
        if (networkType > 10000) {
            int stored = com.qq.e.comm.plugin.config.ConfigManager.getInstance().getInt(item.getConfigGroup(), String.valueOf(networkType), 0);
            // A positive mapped value is reported with a bit flag, e.g. local and special both
            // true gives 3|4 = 7, special alone gives 1|4 = 5.
            if (stored > 0) {
                // bit 0 always set, bit 1 for local ads, bit 2 for the special type
                int flag = hasLocal ? 3 : 1;
                if (hasSpecial) {
                    flag |= 4;
                }
                Logger.log(logTag, com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 214), stored, flag);
                ReportSender.report(9411106, com.qq.e.comm.plugin.report.ReportListener.from(item), stored, flag, (ReportEvent)null);
                // The second report is 0 when the mapped value matches the previous resolution and
                // 1 when it changed.
                if (lastReportedValue != Integer.MIN_VALUE) {
                    ReportSender.report(9411104, com.qq.e.comm.plugin.report.ReportListener.from(item), lastReportedValue == stored ? 0 : 1);
                }
                lastReportedValue = stored;
            }
        }
        // push adds at the head, so after one more push the chain reads as [type, 10].
        Deque<Integer> types = new LinkedList();
        // 10 is pushed first so that it ends up last in the chain
        types.push(10);
        // With both checks true the network type decides. A type above 10000 is replaced by its
        // mapped value even when that is 0. For example, 10002 mapped to 3 sets the item's
        // resolved type to 3, records 10002*100+3 = 1000203 and yields [3, 10].
        if (hasSpecial && hasLocal) {
            if (networkType > 10000) {
                int stored = com.qq.e.comm.plugin.config.ConfigManager.getInstance().getInt(item.getConfigGroup(), String.valueOf(networkType), 0);
                if (stored > 0) {
                    item.setResolvedType(stored);
                    com.qq.e.comm.plugin.core.service.ServiceLocator.getService(item.getServiceKey(), com.qq.e.comm.plugin.core.service.AdStatService.class).recordType(networkType * 100 + stored);
                }
                networkType = stored;
            }
            // Only 2 and 3 add an entry; any other value, including the default 1 from
            // getAdNetworkType, leaves just [10].
            switch(networkType) {
                case 2:
                    types.push(2);
                    break;
                case 3:
                    types.push(3);
            }
            return types;
        } else {
            // With at most one check true, the special type gives [3, 10], local alone gives [2,
            // 10] and neither gives [10]; both checks run again here.
            if (checkSpecialType(item)) {
                types.push(3);
            } else if (isLocalAdEnabled(item)) {
                types.push(2);
            }
            return types;
        }
    }

    /**
     * Counterpart of hasResultFlag: copies the config value into SharedPreferences under
     * buildPrefKey(key, extKey). A value above 10000 is first resolved through ConfigManager using
     * that value as the key; empty inputs only log a warning.
     */
    public static void storeResultCount(String key, String extKey, com.qq.e.comm.plugin.model.AdItem adItem) {
        if (!TextUtils.isEmpty(extKey) && !TextUtils.isEmpty(key)) {
            int count = SdkContext.getInstance().getConfig().getInt(key, extKey, 0);
            if (count > 10000) {
                count = com.qq.e.comm.plugin.config.ConfigManager.getInstance().getInt(adItem.getConfigGroup(), String.valueOf(count), 0);
            }

            SdkContext.getInstance().getContext().getSharedPreferences(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 251), 0).edit().putInt(buildPrefKey(key, extKey), count).apply();
        } else {
            Logger2.warn(logTag, com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 101) + extKey + com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 9) + key);
        }
    }

    /**
     * Items that are neither primary nor secondary type give 0; otherwise the per-position config
     * value is used, defaulting to 1.
     */
    public static int getAdNetworkType(AdItem item) {
        String value;
        if(com.qq.e.comm.plugin.check.AdTypeChecker.isPrimaryType(item)) {
            value = Base64DecryptUtils.decrypt(new byte[]{}, 116);
        } else if(com.qq.e.comm.plugin.check.AdTypeChecker.isSecondaryType(item)) {
            value = HexDecryptUtils.decrypt(new byte[]{}, 187);
        } else {
            return 0;
        }
        return SdkContext.getInstance().getConfig().getInt(value, item.getPosId(), 1);
    }

    public static boolean isLocalAdEnabled(AdItem item) {
        // When the item carries extra data, hasJsonExtras alone decides. Otherwise a per-position
        // config flag (default 1) must equal 1 and the device must not be unsupported.
        boolean hasExtras = !TextUtils.isEmpty(item.getExtra());
        if (hasExtras) {
            return hasJsonExtras(item);
        } else {
            String key = com.qq.e.comm.plugin.check.AdTypeChecker.isPrimaryType(item) ? com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 136) : com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 126);
            boolean enabled = SdkContext.getInstance().getConfig().getInt(key, item.getPosId(), 1) == 1;
            return enabled && !DeviceUtils.isUnsupported();
        }
    }

    public static boolean checkSpecialType(AdItem item) {
        return CheckerChain.passesAllChecks(item);
    }

    /**
     * The extra is parsed as JSON and passed through JsonProcessor. One of its string fields holds
     * a second JSON object, whose string field holds a third. The result is true only if that
     * innermost object has at least one key. A missing field gives an empty string that fails to
     * parse, so any JSONException ends in false.
     */
    public static boolean hasJsonExtras(AdItem item) {
        String extra = item.getExtra();
        if (TextUtils.isEmpty(extra)) {
            return false;
        }

        try {
            JSONObject extraJson = JsonProcessor.getInstance().process(new JSONObject(extra));
            String extraString = extraJson.optString(HexDecryptUtils.decrypt(new byte[]{}, 232));
            if (!TextUtils.isEmpty(extraString)) {
                JSONObject json = new JSONObject(extraString);
                extraString = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 122));
                json = new JSONObject(extraString);
                return json.length() > 0;
            }
        } catch (JSONException e) {
        }
        return false;
    }

    public static String buildPrefKey(String key, String extKey) {
        // hasResultFlag and storeResultCount must pass the same key pair so they address the same
        // preferences entry.
        return String.format(HexDecryptUtils.decrypt(new byte[]{}, 245), new Object[]{key, extKey});
    }
}
