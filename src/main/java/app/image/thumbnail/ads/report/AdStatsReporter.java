/*
 * Keeps daily ad counters in preferences and reports ad details. resetIfNewDay compares today's
 * formatted date with the last stored date and, when they differ, logs two stored counts, writes
 * zero under two keys and stores the new date. recordAdInfo writes an ad's id, type and position
 * into the shared BaseAdInfo.adInfoMap and sends that map with the current session id.
 */
package app.image.thumbnail.ads.report;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.image.thumbnail.control.AdReportInfo;
import app.cache.core.common.util.PrefsStore;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import app.image.common.base.util.SessionEventSender;
import com.xiaomi.onetrack.util.SessionManager;

/**
 * 广告信息记录类：按天重置计数，并上报广告信息
 */
public class AdStatsReporter {

    /**
     * 日期变化时记录前一天的计数并将其重置
     */
    public static void resetIfNewDay() {
        // The stored date is compared as plain text, so it must be written with this same
        // formatter, as the putString below does.
        SimpleDateFormat sdf = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 108));
        String today = sdf.format(new Date());
        String lastDate = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 98), "");

        // Only a differing date string triggers the reset; repeated calls on the same day change
        // nothing.
        if (!today.equals(lastDate)) {
            int pastDayAdCount = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 2), 0);
            int pastDayAdCount1 = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 214), 0);

            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 197), Base64DecryptUtils.decrypt(new byte[]{}, 250) + pastDayAdCount + HexDecryptUtils.decrypt(new byte[]{}, 13) + pastDayAdCount1);

            // 重置计数
            PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 189), 0);
            PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 23), 0);
            // A fresh Date is formatted here rather than reusing today, so a call running across
            // midnight stores the later date.
            PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 190), sdf.format(new Date()));
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 246), Base64DecryptUtils.decrypt(new byte[]{}, 93));
        }
    }

    /**
     * 将广告信息写入 adInfoMap 并上报
     */
    public static void recordAdInfo(AdReportInfo adContext) {
        // Writes go into the shared static map itself, so each call overwrites the same three keys
        // left by the previous ad.
        HashMap info = BaseAdInfo.adInfoMap;
        // With no map, nothing is recorded, logged or sent.
        if (info != null) {
            String adId = adContext.getAdId();
            info.put(Base64DecryptUtils.decrypt(new byte[]{}, 1), adId);

            String adType = String.valueOf(adContext.getAdType());
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 35), adType);

            String adPos = adContext.getAdPosition();
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 180), adPos);

            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 205), HexDecryptUtils.decrypt(new byte[]{}, 61) + info);
            // The whole map is sent, including any entries already in it besides the three set
            // above.
            SessionEventSender.send(SessionManager.getInstance().getSessionId(), Base64DecryptUtils.decrypt(new byte[]{}, 127), info);
        }
    }
}
