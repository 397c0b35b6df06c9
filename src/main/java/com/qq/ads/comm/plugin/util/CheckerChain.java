/*
 * Runs an ad item through a fixed list of checkers in the order the static block adds them.
 * passesAllChecks stops at the first checker that returns false. Later checkers rely on earlier
 * ones: they call methods on getExtInfo() without a null check, which HasAdInfoChecker guards
 * first. Every checker except HasAdInfoChecker passes at once when its per-position config switch
 * is off.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.item.ExtendedAdItem;
import com.qq.e.comm.plugin.material.MaterialCache;
import com.qq.e.comm.plugin.material.ReportUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class CheckerChain {
    /**
     * The list is public and mutable; its order is the order the checks run.
     */
    public static final List<Checker> checkers = new ArrayList<>();
    public static final String logTag = HexDecryptUtils.decrypt(new byte[]{}, 190);

    public interface Checker {
        boolean check(com.qq.e.comm.plugin.model.AdItem adItem);
    }

    public static class ExtendedChecker implements Checker {
        public ExtendedChecker() {
        }

        @Override
        public boolean check(com.qq.e.comm.plugin.model.AdItem adItem) {
            // The switch defaults to 0, so this checker is skipped unless enabled. It also passes
            // when the ext info disables checking or the item is not an ExtendedAdItem.
            if (com.qq.e.comm.plugin.core.SdkContext.getInstance().getConfig().getPosInt(HexDecryptUtils.decrypt(new byte[]{}, 173), adItem.getPosId(), 0) == 0 || !adItem.getExtInfo().isCheckEnabled() || !(adItem instanceof ExtendedAdItem)) {
                return true;
            }
            ExtendedAdItem item = (ExtendedAdItem) adItem;
            String source = item.getSource();
            if (TextUtils.isEmpty(source)) {
                return false;
            }
            String target = item.getTarget();
            int scene = item.getScene();
            boolean invalid = !item.isValid();
            boolean specialAd = PluginUtil.isSpecialAd(item.getAdData());
            boolean blocked = item.getAdData() != null && item.getAdData().isBlocked();
            String tag = CheckerChain.getLogTag();
            StringBuilder sb = new StringBuilder();
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 141));
            sb.append(source);
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 195));
            sb.append(scene);
            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 196));
            sb.append(target);
            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 11));
            sb.append(invalid);
            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 7));
            sb.append(specialAd);
            Logger2.debug(tag, sb.toString());
            // Passes only for scene 30 or 1000 with an empty target, a valid item, and one that is
            // neither special nor blocked. For example, scene 30 with empty target passes, while
            // scene 31 fails regardless of the rest.
            if (scene != 30 && scene != 1000) {
                return false;
            }
            if (!TextUtils.isEmpty(target) || invalid || specialAd || blocked) {
                return false;
            }
            return true;
        }
    }

    public static class HasAdInfoChecker implements Checker {
        public HasAdInfoChecker() {
        }

        @Override
        public boolean check(com.qq.e.comm.plugin.model.AdItem adItem) {
            return adItem.getExtInfo() != null;
        }
    }

    public static class ReportChecker implements Checker {
        public ReportChecker() {
        }

        @Override
        public boolean check(com.qq.e.comm.plugin.model.AdItem adItem) {
            // This switch defaults to 1, so the check runs unless the config sets 0.
            if (com.qq.e.comm.plugin.core.SdkContext.getInstance().getConfig().getPosInt(Base64DecryptUtils.decrypt(new byte[]{}, 185), adItem.getPosId(), 1) == 0) {
                return true;
            }
            com.qq.e.comm.plugin.data.AdExtInfo extInfo = adItem.getExtInfo();
            String status = extInfo.getStatus();
            // A non-empty status decides the result alone: it fails only when it equals one fixed
            // string, and the material cache is not consulted.
            if (!TextUtils.isEmpty(status)) {
                return !HexDecryptUtils.decrypt(new byte[]{}, 171).equals(status);
            }
            // Event 0 is reported before each cache lookup and event 1 only on a miss. A cache
            // miss fails the item.
            ReportUtil.report(0, adItem.getAdType(), extInfo);
            boolean cached = MaterialCache.getInstance().get(extInfo) != null;
            if (!cached) {
                ReportUtil.report(1, adItem.getAdType(), extInfo);
            }
            return cached;
        }
    }

    public static class TimeWindowChecker implements Checker {
        public TimeWindowChecker() {
        }

        @Override
        public boolean check(com.qq.e.comm.plugin.model.AdItem adItem) {
            // Disabled by default (0). For example, with min 5 and max 0 version 7 passes, but
            // with max 6 it fails; both bounds are inclusive.
            if (com.qq.e.comm.plugin.core.SdkContext.getInstance().getConfig().getPosInt(HexDecryptUtils.decrypt(new byte[]{}, 243), adItem.getPosId(), 0) == 0) {
                return true;
            }
            com.qq.e.comm.plugin.data.AdExtInfo extInfo = adItem.getExtInfo();
            int maxVersion = extInfo.getMaxVersion();
            int minVersion = extInfo.getMinVersion();
            int currentVersion = com.qq.e.comm.plugin.core.SdkContext.getInstance().getPluginInfo().getVersion();
            // A max of 0 or less means no upper bound
            if (currentVersion < minVersion || (maxVersion > 0 && currentVersion > maxVersion)) {
                return false;
            }
            return true;
        }
    }

    static {
        // HasAdInfoChecker must stay first because the other checkers dereference the ext info.
        checkers.add(new HasAdInfoChecker());
        checkers.add(new TimeWindowChecker());
        checkers.add(new ExtendedChecker());
        checkers.add(new ReportChecker());
    }

    public static String getLogTag() {
        return logTag;
    }

    public static boolean passesAllChecks(com.qq.e.comm.plugin.model.AdItem adItem) {
        Iterator<Checker> it = checkers.iterator();
        while (it.hasNext()) {
            if (!it.next().check(adItem)) {
                return false;
            }
        }
        return true;
    }
}
