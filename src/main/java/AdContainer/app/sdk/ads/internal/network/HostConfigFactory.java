/*
 * Picks the ad server address according to whether debug mode is on, and wraps it in a HostConfig.
 * A non-empty system property can still override either choice.
 */
package AdContainer.app.sdk.ads.internal.network;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AdContainer.sdk.core.ad.internal.utils.AppContextProvider;

public class HostConfigFactory {

    public HostConfigFactory() {
    }

    /**
     * The debug check is made on every call, so the result follows the current debug setting.
     */
    public static HostConfig create() {
        if (AppContextProvider.isDebugEnabled()) {
            return new HostConfig(Base64DecryptUtils.decrypt(new byte[]{}, 130));
        }
        return new HostConfig(HexDecryptUtils.decrypt(new byte[]{}, 222));
    }




}
