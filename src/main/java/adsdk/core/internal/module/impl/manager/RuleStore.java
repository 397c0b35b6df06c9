/*
 * Keeps a list of HostRule entries as JSON in one lazily created preferences store, with a
 * separate stored count. saveRules merges new rules into the stored list and keeps it sorted by
 * ascending priority, getFirstRule reads the first entry back, and removeRule deletes by id.
 * isRulesEmpty and count read only the stored count, so the count has to be written together with
 * the list, which saveRules and removeRule both do.
 */
package adsdk.core.internal.module.impl.manager;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import adsdk.core.internal.module.impl.util.KeyValueStore;

public class RuleStore {
    public static KeyValueStore store;

    public static List<HostRule> getRules() {
        // No saved JSON gives null, and JSON that fails to parse is logged and also gives null, so
        // callers must handle null as well as an empty list.
        String ruleJson = getStore().getString(HexDecryptUtils.decrypt(new byte[]{}, 206), null);
        if (TextUtils.isEmpty(ruleJson)) {
            return null;
        }
        List<HostRule> rules = null;
        try {
            rules = GsonHolder.b().fromJson(ruleJson, new TypeToken<List<HostRule>>() {
            }.getType());
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 172), e.getMessage());
        }
        return rules;
    }

    public static void saveRules(List<HostRule> rules, boolean overwrite) {
        if (rules == null || rules.isEmpty()) {
            return;
        }
        List<HostRule> temps = getRules();
        // If nothing is stored yet, the caller's own list is sorted in place and saved.
        if (temps != null) {
            // Stored rules with the same id as a new one are replaced
            if (overwrite) {
                // With overwrite, each stored rule whose id matches a new one is removed before
                // the new rules are appended. Stored [id 1 p 5, id 2 p 1] plus new [id 1 p 3]
                // becomes [id 2 p 1, id 1 p 3]; without overwrite, both id 1 entries are kept.
                List<HostRule> delete = new ArrayList<>();
                for (HostRule tempRule : rules) {
                    int index = indexOf(temps, tempRule);
                    if (index == -1) {
                        continue;
                    }
                    delete.add(temps.get(index));
                }
                temps.removeAll(delete);
            }
            temps.addAll(rules);
            rules = temps;
        }
        // Lower priority values sort first, and Collections.sort is stable, so rules with equal
        // priority keep their merged order.
        Collections.sort(rules, new Comparator<HostRule>() {
            @Override
            public int compare(HostRule ruleInfo, HostRule ruleInfo1) {
                if (ruleInfo.getPriority() == ruleInfo1.getPriority()) {
                    return 0;
                }
                if (ruleInfo.getPriority() < ruleInfo1.getPriority()) {
                    return -1;
                }
                return 1;
            }
        });
        getStore().putString(Base64DecryptUtils.decrypt(new byte[]{}, 94), GsonHolder.b().toJson(rules));
        getStore().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 24), rules.size());
    }

    public static KeyValueStore getStore() {
        if (store == null) {
            store = new KeyValueStore(Base64DecryptUtils.decrypt(new byte[]{}, 156));
        }
        return store;
    }

    public static HostRule getFirstRule() {
        List<HostRule> rules = getRules();
        if (rules == null || rules.isEmpty()) {
            return null;
        }
        int inRangeCount = -1;
        // Returns the first non-null entry, which after saveRules is one with the lowest priority
        // value.
        for (int i = 0; i < rules.size(); i++) {
            HostRule ruleInfo = rules.get(i);
            if (ruleInfo != null) {
                inRangeCount = i;
                break;
            }
        }
        if (inRangeCount == -1) {
            return null;
        }
        return rules.get(inRangeCount);
    }

    public static boolean isRulesEmpty() {
        return count() == 0;
    }

    public static int count() {
        return getStore().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 251), 0);
    }

    public static void removeRule(HostRule rule) {
        // A zero stored count ends the call without reading the list, and a missing or empty list
        // resets the count to 0.
        if (isRulesEmpty()) {
            return;
        }
        List<HostRule> temps = getRules();
        if (temps == null || temps.isEmpty()) {
            getStore().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 129), 0);
            return;
        }
        // Matching is by id only, so the rule passed in need not be the stored object. The count
        // is then rewritten from the remaining list size.
        int index = indexOf(temps, rule);
        if (index == -1) {
            return;
        }
        temps.remove(index);
        getStore().putString(Base64DecryptUtils.decrypt(new byte[]{}, 146), GsonHolder.b().toJson(temps));
        int leftCount = temps.size();
        getStore().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 9), leftCount);
    }

    public static void clear() {
        getStore().clear();
        getStore().sync();
    }

    public static void saveTime(long delaySeconds) {
        // Stores the value as given; loadTime returns 0 when nothing was saved.
        getStore().putLong(Base64DecryptUtils.decrypt(new byte[]{}, 180), delaySeconds);
    }

    public static long loadTime() {
        return getStore().getLong(HexDecryptUtils.decrypt(new byte[]{}, 64), 0L);
    }

    /**
     * Returns the index of the first entry with the same id, skipping null entries, or -1 when
     * there is none; rule itself must not be null.
     */
    public static int indexOf(List<HostRule> rules, HostRule rule) {
        for (int i = 0; i < rules.size(); i++) {
            HostRule ruleInfo = rules.get(i);
            if (ruleInfo == null) {
                continue;
            }
            if (ruleInfo.getId() == rule.getId()) {
                return i;
            }
        }
        return -1;
    }
}
