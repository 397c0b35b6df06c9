package com.xiaomi.onetrack.util;

import android.text.TextUtils;

import com.xiaomi.onetrack.crypto.EventCodec;

import java.nio.charset.StandardCharsets;

/** Encodes a value for the event JSON; an empty value stays empty. */
public class ValueCodec {
    public static String encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return EventCodec.encode(value.getBytes(StandardCharsets.UTF_8));
    }
}
