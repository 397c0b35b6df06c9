/*
 * Turns bytes into single-line Base64 text and back, and supplies a random key for this
 * installation. getKey looks in memory, then in a private SharedPreferences file, and creates the
 * key only when neither has one, so later calls and later launches get the same bytes.
 */
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.xiaomi.onetrack.core.AppContext;

import java.security.SecureRandom;

/** Base64 for keys and stored payloads, and this installation's local storage key. */
public class EventCodec {
    private static final String PREFS_NAME = "onetrack_codec";
    private static final String KEY_LOCAL = "local_key";
    private static final int LOCAL_KEY_BYTES = 8; // hex of it makes a 128-bit AES key
    private static byte[] localKey;

    /**
     * Null input yields an empty string instead of throwing.
     */
    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Null or empty text yields a zero-length array, so callers get no null back.
     */
    public static byte[] decode(String text) {
        return TextUtils.isEmpty(text) ? new byte[0] : Base64.decode(text, Base64.NO_WRAP);
    }

    /**
     * Synchronized so that two first callers cannot each create and save a different key.
     */
    public static synchronized byte[] getKey() {
        if (localKey == null) {
            SharedPreferences prefs = AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String saved = prefs.getString(KEY_LOCAL, null);
            if (TextUtils.isEmpty(saved)) {
                byte[] key = new byte[LOCAL_KEY_BYTES];
                // Eight random bytes per LOCAL_KEY_BYTES; they are saved as Base64 text, not raw
                // bytes.
                new SecureRandom().nextBytes(key);
                saved = encode(key);
                // apply writes in the background; the decoded copy below serves this and later
                // calls at once.
                prefs.edit().putString(KEY_LOCAL, saved).apply();
            }
            localKey = decode(saved);
        }
        return localKey;
    }
}
