/*
 * Resolves two app-private directories and returns their absolute paths, creating each on first
 * use: one under the external files area with a fixed subfolder, and one under internal files
 * named by the caller.
 */
package AdContainer.sdk.core.ad.internal.utils;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

public final class ActivityHolder4 {

    public static String getExternalDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null).getAbsolutePath(), HexDecryptUtils.decrypt(new byte[]{}, 92));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getFilesSubDir(Context context, String name) {
        // A name containing separators gives nested folders, and mkdirs creates every missing
        // level.
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

}
