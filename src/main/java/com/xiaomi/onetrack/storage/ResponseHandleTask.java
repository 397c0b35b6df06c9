/*
 * Walks a JSON array of config entries from a payload and schedules a delayed CloudConfigManager
 * handler message for each named entry that should be refreshed. An entry qualifies when its
 * remote version is positive and newer than the one in ConfigCache,
 * CloudConfigManager.needsRefresh allows it, and its flag is not already set. After posting, the
 * name's flag is set to true in the shared flags map. This makes later payloads skip that name
 * while the flag stays true.
 */
package com.xiaomi.onetrack.storage;

import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseHandleTask implements Runnable  {
    public final JSONObject payload;
    public ResponseHandleTask(JSONObject object) {

         this.payload = object;
      }

   @Override
   public void run() {
      Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 78),
              Base64DecryptUtils.decrypt(new byte[]{}, 209));
      JSONArray configs = this.payload.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{},
              144));
      // A payload without the array does nothing.
      if(configs != null) {
         for(int index = 0; index < configs.length(); ++index) {
            JSONObject config = configs.optJSONObject(index);
            // An entry that is not an object gets an empty name and is skipped below.
            String name = config == null?"":config.optString(Base64DecryptUtils.decrypt(new byte[]{}, 200));
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 192),
                    Base64DecryptUtils.decrypt(new byte[]{}, 103) + name);
            if(!TextUtils.isEmpty(name)) {
               int remoteVersion = config == null?0:config.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 118));
               int localVersion = ConfigCache.getInstance().getIntValue(name);
               boolean needsRefresh = CloudConfigManager.needsRefresh(name);
               // A name with no entry in the flags map counts as not scheduled.
               boolean scheduled = CloudConfigManager.getFlags().containsKey(name)?((Boolean)CloudConfigManager.getFlags().get(name)).booleanValue():false;
               Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 110),
                       Base64DecryptUtils.decrypt(new byte[]{}, 181) + localVersion + HexDecryptUtils.decrypt(new byte[]{}, 144)
                       + remoteVersion + HexDecryptUtils.decrypt(new byte[]{}, 160) + needsRefresh + HexDecryptUtils.decrypt(new byte[]{}, 56) + scheduled);
               // For example, local version 3, remote version 5, needsRefresh true and no flag
               // schedules a message. A missing remote version reads as 0 and never schedules one.
               if(remoteVersion > 0 && remoteVersion > localVersion && needsRefresh && !scheduled) {
                  Message message = Message.obtain();
                  message.what = 0;
                  message.obj = name;
                  // random delay of up to 30 minutes
                  long delay = (long)(1.8E06 * Math.random());
                  Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 156),
                          Base64DecryptUtils.decrypt(new byte[]{}, 225) + delay
                          + HexDecryptUtils.decrypt(new byte[]{}, 160));
                  // The handler receives what 0 with the config name as obj.
                  CloudConfigManager.getHandler().sendMessageDelayed(message, delay);
                  CloudConfigManager.getFlags().put(name, Boolean.valueOf(true));
               }
            }
         }
      }

   }
}
