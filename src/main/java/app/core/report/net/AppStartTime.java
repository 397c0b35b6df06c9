/*
 * Keeps a few string values in PrefsStore through one lazily created shared instance. Each setter
 * writes and each getter reads under a key returned by a decrypt call. Getters fall back to an
 * empty string when nothing is stored.
 */
package app.core.report.net;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.cache.core.common.util.PrefsStore;

public class AppStartTime  {

    public static AppStartTime instance;

    /**
     * The context argument is not used. The instance is created on the first call and then reused.
     */
    public static AppStartTime getInstance(Context context) {
        if (instance == null) {
            instance = new AppStartTime();
        }
        return instance;
    }

    /**
     * The int is stored as its decimal text, so it is read back as a string.
     */
    public void setTime(int app) {
        PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{},154), app + "");
    }
    public void setValue(String app) {
        PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{},70), app + "");
    }

    public String getValue() {
        return PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{},150), "");
    }

    public String getOtherValue() {
        return PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{},252), "");
    }
    public void setOtherValue(String app) {
        PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{},124), app + "");
    }
}
