/*
 * Sends one of four application-wide broadcasts through the Application context, whose actions
 * come from strings given by HexDecryptUtils and Base64DecryptUtils. Each method picks one of its
 * two actions from its boolean argument.
 */
package NativeAd2.core.core.core.core.common.broadcast;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import NativeAd2.core.core.core.core.common.AppContextProvider;

public class AppStateBroadcaster {

    /**
     * Each call sends exactly one broadcast, and neither method keeps any state between calls.
     */
    public static void sendPrimaryBroadcast(boolean isAppForeground) {
        if (isAppForeground) {
            AppContextProvider.getApplication().sendBroadcast(
                    new Intent(HexDecryptUtils.decrypt(new byte[]{}, 231))
            );
        } else {
            AppContextProvider.getApplication().sendBroadcast(
                    new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 0x9f))
            );
        }
    }

    public static void sendSecondaryBroadcast(boolean isForeground) {
        if (isForeground) {
            AppContextProvider.getApplication().sendBroadcast(
                    new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 0x07))
            );
        } else {
            AppContextProvider.getApplication().sendBroadcast(
                    new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 0x82))
            );
        }
    }
}
