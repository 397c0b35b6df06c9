/*
 * Plain holder for one cloud config record: event name, timestamp, content text, JSON params and a
 * numeric signature. Its fields are public and mutable.
 */
package com.xiaomi.onetrack.storage;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

public class CloudConfigEntry {
    public String eventName;
    public long timestamp;
    public String content;
    public JSONObject params;
    public long signature;

    @Override
    public String toString() {
        // Text form for logs; closing quotes follow the name, content and params, and a brace ends
        // it.
        return HexDecryptUtils.decrypt(new byte[]{}, 74) + eventName + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 48) + signature +
                HexDecryptUtils.decrypt(new byte[]{}, 96) + timestamp +
                HexDecryptUtils.decrypt(new byte[]{}, 226) + content + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 231) + params + '\'' +
                '}';
    }
}
