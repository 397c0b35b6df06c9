/*
 * A Pair of two strings that refuses null in either slot, so holders can read first and second
 * without null checks.
 */
package AdContainer.NativeAd2.sdk.server.net.http.model;

import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class StringPair extends Pair<String, String> {

    public StringPair(String first, String second) {
        // The super call must come first in Java, so the null checks run after the pair is built.
        // A null still fails construction with IllegalArgumentException.
        super(first, second);
        if (first == null) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[] {}, 197));
        }
        if (second == null) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[] {}, 15));
        }
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
