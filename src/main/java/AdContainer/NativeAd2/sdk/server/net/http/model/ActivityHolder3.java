package AdContainer.NativeAd2.sdk.server.net.http.model;

import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class ActivityHolder3 extends Pair<String, String> {

    public ActivityHolder3(String first, String second) {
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
