/*
 * Stand-in for the obfuscator's string runtime (outside code, not in the project).
 * It decodes nothing: it gives back the bytes it is handed as text, so hidden strings stay hidden.
 */
package com.android.lib.string.decrypt;

import java.nio.charset.StandardCharsets;

public class Base64DecryptUtils {
    public static String decrypt(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
