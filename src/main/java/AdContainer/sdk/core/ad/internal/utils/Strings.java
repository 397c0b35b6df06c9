/*
 * Null-safe string helpers in which null counts as empty and can be replaced by an empty string.
 */
package AdContainer.sdk.core.ad.internal.utils;

public final class Strings {

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isEmpty(String text) {
        // Whitespace such as a single space counts as not empty.
        return text == null || text.length() == 0;
    }

}
