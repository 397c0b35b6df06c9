/*
 * Builds an analytics event record from an app id, package, event name and JSON text, adding a
 * random UUID event id, the current wall-clock time and a priority read from ConfigCache with
 * default 1. Failures are logged, not thrown, so the object may be left partly filled.
 */
package com.xiaomi.onetrack.event;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.EventRecord;
import com.xiaomi.onetrack.storage.ConfigCache;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

import org.json.JSONObject;

import java.util.UUID;

public class OneTrackEvent extends EventRecord {
    private static final String LOG_TAG = null;
    public OneTrackEvent(String appId, String pkg, String eventName, String content) {
        //1.1 设置AppId
        try{
            setAppId(appId);
            //1.2设置eventName
            setEventName(eventName);
            // A fresh random UUID per construction gives two events with identical content
            // distinct ids.
            setEventId(UUID.randomUUID().toString());
            //1.3设置包名
            setPackageName(pkg);
            //1.4设置时间戳
            setTimestamp(System.currentTimeMillis());
            //1.5设置事件内容
            setContent(new JSONObject(content));
            //1.6设置事件优先级
            setPriority(ConfigCache.getInstance().getInt(appId,eventName,
                    Base64DecryptUtils.decrypt(new byte[]{}, 146),1));
        }catch (Exception e){
            // The setters run in order, so if content is not valid JSON, content and priority stay
            // unset while the earlier fields are kept.
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 110),
                    Base64DecryptUtils.decrypt(new byte[]{}, 246)+e.toString());
        }
    }
}
