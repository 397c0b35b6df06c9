/*
 * Builds an event from an app id, tag, value and JSON string, then expands one nested array of
 * names into EventRecords. The constructor sets the base fields, parses the JSON, and takes a
 * nested object from it. It stores the whole object as data and reads a flag from ConfigCache,
 * defaulting to 0. It then parses records from the nested object before stripping the array from
 * it, an order that matters because removing first leaves nothing to parse. Any failure is logged
 * and leaves the event partly built.
 */
package com.xiaomi.onetrack.model;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event.BaseEvent;
import com.xiaomi.onetrack.storage.ConfigCache;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventRecordBatch
  extends BaseEvent
{
  private static final String defaultTag = null;
  /**
   * Stays null unless parseRecords sees a non-empty array; the list is empty when every entry is
   * an empty string.
   */
  private List<EventRecord> records = null;
  
  public EventRecordBatch(String appId, String tag, String value, String data)
  {
    try
    {
      setAppId(appId);
      setValue(value);
      setTag(tag);
      setTimestamp(System.currentTimeMillis());
      
      JSONObject object = new JSONObject(data);
      // getJSONObject throws when the key is missing, so the catch below runs and records stays
      // null.
      JSONObject extJsonObject = object.getJSONObject(HexDecryptUtils.decrypt(new byte[] {}, 125));
      setData(object);
      
      int flag = ConfigCache.getInstance().getInt(appId, value, Base64DecryptUtils.decrypt(new byte[] {}, 51), 0);
      setFlag(flag);
      parseRecords(extJsonObject);
      removeRecords(extJsonObject);
    }
    catch (Exception e)
    {
      Logger2.info(HexDecryptUtils.decrypt(new byte[] {}, 130), Base64DecryptUtils.decrypt(new byte[] {}, 175) + e.toString());
    }
  }
  
  private void removeRecords(JSONObject jsonObject)
  {
    if (jsonObject == null)
    {
      return;
    }
    // Only removes the key when it is present; an absent key leaves the object unchanged.
    if (jsonObject.has(BaseEvent.Keys.EVENTS)) {
      jsonObject.remove(BaseEvent.Keys.EVENTS);
    }
  }
  
  public List<EventRecord> getRecords()
  {
    return records;
  }
  
  
  public void parseRecords(JSONObject jsonObject)
  {
	if (jsonObject == null) return;
    try {
      // optJSONArray returns null when the key is missing or holds no array, so parsing ends
      // quietly.
      JSONArray records = jsonObject.optJSONArray(BaseEvent.Keys.EVENTS);
      if ((records == null) || (records.length() <= 0)) return;
      List<EventRecord> extEvents = new ArrayList<EventRecord>();
      for(int i = 0; i < records.length(); i++) {
        String rawName = records.optString(i);
        // Empty entries are skipped, so the list can be shorter than the array.
        if (!TextUtils.isEmpty(rawName)) {
     	  String name = rawName;
          // Append a random UUID to make the name unique
          if ((name.contains(HexDecryptUtils.decrypt(new byte[] {}, 254))) && (!rawName.contains(Base64DecryptUtils.decrypt(new byte[] {}, 192)))) {
            // The separator depends on a further marker in the raw name; either way the same raw
            // name gets a different name on each parse.
            if ((rawName.contains(HexDecryptUtils.decrypt(new byte[] {}, 194)))) {
              name = rawName + Base64DecryptUtils.decrypt(new byte[] {}, 130) + UUID.randomUUID().toString();
            } else {
              name = rawName + HexDecryptUtils.decrypt(new byte[] {}, 104) + UUID.randomUUID().toString();
            }
          }
          // Each record copies the batch's value, label, timestamp and extra; only the name
          // varies.
          EventRecord record = new EventRecord();
          record.setValue(getValue());
          record.setLabel(getLabel());
          record.setTimestamp(getTimestamp());
          record.setExtra(getExtra());
          record.setName(name);
          extEvents.add(record);
        }
      }
      // The field is replaced only once the loop completes, so a failure mid-loop keeps the
      // earlier value.
      this.records = extEvents;
    }
    catch (Throwable e)
    {
      String str1 = Base64DecryptUtils.decrypt(new byte[] {}, 27);
      String str2 = Base64DecryptUtils.decrypt(new byte[] {}, 121) + e.getMessage();
      Logger2.debug(str1, str2);
    }
  }
}
