/*
 * A mutable holder for one event's name, value, extra, label, timestamp, type, flags, content, id
 * and retry count. Plain accessors store and return values exactly as given.
 */
package com.xiaomi.onetrack.model;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class EventRecord
{
  private static final String defaultValue = null;
  private String name;
  /**
   * Value, extra and label start as empty strings, so their getters return "" until set, while
   * name starts null.
   */
  private String value = "";
  private String extra = "";
  private String label = "";
  private long timestamp;
  private int type;
  private int flags = 0;
  private String content;
  private int id;
  private int retryCount;
  /**
   * Type codes 0, 1 and 2; setType stores any int without checking it against these.
   */
  public static final int TYPE_NORMAL = 0;
  public static final int TYPE_REALTIME = 1;
  public static final int TYPE_IMMEDIATE = 2;
  
  public String getLabel()
  {
    return label;
  }
  
  public int getType()
  {
    return type;
  }
  
  public String getName()
  {
    return name;
  }
  
  public long getTimestamp()
  {
    return timestamp;
  }
  
  public String getValue()
  {
    return value;
  }
  
  public String getExtra()
  {
    return extra;
  }
  
  public int getFlags()
  {
    return flags;
  }
  
  /**
   * Returns true only when name, value and extra are all non-empty; label, type and the other
   * fields are ignored. A fresh record returns false until all three are set. Any exception is
   * logged and yields false.
   */
  public boolean isValid()
  {
    boolean r = false;
    try
    {
      if ((!TextUtils.isEmpty(name)) && (!TextUtils.isEmpty(value)) && (!TextUtils.isEmpty(extra))) {
        r = true;
      }
    }
    catch (Exception e)
    {
      Logger2.debug(Base64DecryptUtils.decrypt(new byte[] {}, 166), Base64DecryptUtils.decrypt(new byte[] {}, 202) + e.getMessage());
    }
    return r;
  }
  
  public void setLabel(String value)
  {
    label = value;
  }
  
  public void setName(String value)
  {
    name = value;
  }
  
  public void setValue(String value)
  {
    this.value = value;
  }
  
  public void setExtra(String value)
  {
    extra = value;
  }
  
  public void setType(int value)
  {
    type = value;
  }
  
  public void setFlags(int value)
  {
    flags = value;
  }
  
  public void setTimestamp(long value)
  {
    timestamp = value;
  }

  public String getContent()
  {
    return content;
  }

  public void setContent(String value)
  {
    content = value;
  }

  public int getId()
  {
    return id;
  }

  public void setId(int value)
  {
    id = value;
  }

  public void setRetryCount(int value)
  {
    retryCount = value;
  }
}
