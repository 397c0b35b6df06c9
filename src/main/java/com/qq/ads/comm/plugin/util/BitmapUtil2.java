/*
 * Turns Base64 text into Bitmaps, optionally resized, and loads a drawable by its resource name.
 * decodeBitmap builds on decodeBase64Bitmap; getDrawableByName stands alone.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class BitmapUtil2 {
    public static Bitmap decodeBase64Bitmap(String base64Bitmap) {
        // Null or empty text, an empty decode or bytes BitmapFactory cannot read all give null.
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not caught
        // here.
        if(!TextUtils.isEmpty(base64Bitmap)) {
            byte[] bitmapBytes = Base64.decode(base64Bitmap, Base64.DEFAULT);
            if (bitmapBytes != null && bitmapBytes.length > 0) {
                return BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
           }
        }
        return null;
    }

    public static Bitmap decodeBitmap(String base64Bitmap, int targetWidth, int targetHeight) {
        Bitmap decodedBitmap = decodeBase64Bitmap(base64Bitmap);
        // Scales only when both targets are positive and the size differs. For example, 200x100
        // with target 100x50 is scaled and the source is recycled; a target of 0 returns the
        // bitmap as decoded.
        if (decodedBitmap != null && targetWidth > 0 && targetHeight > 0 && (decodedBitmap.getWidth() != targetWidth || decodedBitmap.getHeight() != targetHeight)) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(decodedBitmap, targetWidth, targetHeight, true);
            // createScaledBitmap can return the source itself, and recycling it then would
            // invalidate the returned bitmap.
            if (scaledBitmap != decodedBitmap) {
                decodedBitmap.recycle();
            }
            return  scaledBitmap;
        }
        return decodedBitmap;
    }

    public static Drawable getDrawableByName(Context context, String resourceName) {
        if (context != null && !TextUtils.isEmpty(resourceName)) {
            Resources resources = context.getResources();
            if (resources != null) {
                String defType = Base64DecryptUtils.decrypt(new byte[]{}, 173);

                try {
                    // An unknown name makes getIdentifier return 0, and getDrawable(0) throws
                    // Resources.NotFoundException, which is caught below and leads to null.
                    int resId = resources.getIdentifier(resourceName, defType, context.getPackageName());
                    return resources.getDrawable(resId);
                } catch (Exception e) {
                    ErrorLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 111));
                }
            }
        }

        return null;
    }
}
