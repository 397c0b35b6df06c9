/*
 * Checks that a path is an image whose decoded MIME type appears in ALLOWED_MIME_TYPES, reading
 * only the file header.
 */
package AdContainer.sdk.core.ad.internal.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class PrefKeys {
    /**
     * While this array is empty, the loop below never runs and isImageFile returns false for every
     * path.
     */
    public static final String[] ALLOWED_MIME_TYPES = new String[]{};

    /**
     * 校验是否是正常格式图片文件
     */
    public static boolean isImageFile(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return false;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Bounds-only decoding fills outMimeType without loading pixels; for an unreadable file it
        // stays null and matches no entry.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, opt);
        for (String type : ALLOWED_MIME_TYPES) {
            if (TextUtils.equals(opt.outMimeType, type)) {
                return true;
            }
        }
        return false;
    }
}
