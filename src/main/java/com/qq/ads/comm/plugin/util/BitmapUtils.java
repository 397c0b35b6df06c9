/*
 * Decodes images for display. decodeFileScaled reads only the file's bounds first, asks
 * computeTargetSize for a target from the ImageView with a screen-size fallback, and turns that
 * into a subsample factor with calculateInSampleSize. It then decodes at that factor and, when the
 * returned TargetSize flag is set, resizes the result with scaleBitmap. isGif checks a file's
 * six-byte signature and gates decodeMovie, which buffers the whole file before building a Movie.
 * Decode failures in decodeBytes, decodeResource, isGif and decodeMovie are logged and yield null
 * or false.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class BitmapUtils {

    /**
     * Returns null for null or empty input and when decoding throws; BitmapFactory may also return
     * null for bytes it cannot decode.
     */
    public static Bitmap decodeBytes(byte[] data) {
        if (data != null && data.length > 0) {
            try {
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (Exception e) {
                Logger.logError(e.getMessage(), e);
            }
        }
        return null;
    }

    /**
     * Returns true only when the file exists, is at least 6 bytes long and the first six bytes
     * from a single read pass the signature test below; every other case logs a message and
     * returns false.
     */
    public static boolean isGif(File file) {
        String message;
        if (file == null) {
            message = HexDecryptUtils.decrypt(new byte[]{}, 218);
        } else if (!file.exists()) {
            message = file.getAbsolutePath() + HexDecryptUtils.decrypt(new byte[]{}, 237);
        } else if (file.length() < 6) {
            message = file.getAbsolutePath() + Base64DecryptUtils.decrypt(new byte[]{}, 255) + file.length();
        } else {
            boolean result = false;
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                byte[] header = new byte[6];
                // A single read may return fewer bytes than requested; that case is logged and
                // treated as not a GIF rather than retried.
                int read = fileInputStream.read(header);
                if (read < 6) {
                    Logger.log(file.getAbsolutePath() + Base64DecryptUtils.decrypt(new byte[]{}, 30) + read + HexDecryptUtils.decrypt(new byte[]{}, 37));
                } else {
                    // "GIF87a" or "GIF89a" signature
                    if (header[0] == 71 && header[1] == 73 && header[2] == 70 && header[3] == 56 && ((header[4] == 55 || header[4] == 57) && header[5] == 97)) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                Logger.logError(e.getMessage(), e);
            } finally {
                // Runs on every path, so the stream is closed even after a read exception.
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Exception e) {
                        Logger.logError(e.getMessage(), e);
                    }
                }
            }
            return result;
        }
        // Reached only from the three early-rejection branches; the branch that opens the file
        // returns above.
        Logger.log(message);
        return false;
    }

    /**
     * Returns 1 when the bounds already fit within reqWidth by reqHeight; otherwise returns the
     * larger of the two rounded ratios. Example: bounds 4000x3000 and target 1080x1920 give
     * round(3.70)=4 and round(1.56)=2, so 4. BitmapFactory may round a factor that is not a power
     * of two down to one.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int round;
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        if (outWidth > reqWidth || outHeight > reqHeight) {
            int widthRound = Math.round((((float) outWidth) * 1.0f) / ((float) reqWidth));
            round = Math.round((((float) outHeight) * 1.0f) / ((float) reqHeight));
            if (widthRound <= round) {
                widthRound = round;
            }
            round = widthRound;
            return round;
        } else {
            round = 1;
        }
        return round;
    }

    public static Bitmap decodeResource(Context context, int resId) {
        // Zero and negative ids are rejected before any resource lookup.
        if (resId > 0) {
            try {
                return BitmapFactory.decodeResource(context.getResources(), resId);
            } catch (Exception e) {
                Logger.logError(e.getMessage(), e);
            }
        }
        return null;
    }

    /**
     * Returns the input unchanged when it is null, when either target is zero, or when it already
     * has the target size. Otherwise it returns a new filtered bitmap scaled separately on each
     * axis, so 200x100 to 100x100 uses factors 0.5 and 1.0. The source bitmap is not recycled.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        if (!(bitmap == null || targetWidth == 0 || targetHeight == 0)) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width != targetWidth || targetHeight != height) {
                Matrix matrix = new Matrix();
                matrix.postScale(((float) targetWidth) / ((float) width), ((float) targetHeight) / ((float) height));
                return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            }
        }
        return bitmap;
    }

    /**
     * bitmap must be non-null. PNG is lossless, so the quality argument 100 has no effect on the
     * output. When recycle is true the bitmap is recycled right after compressing, so the caller
     * must not draw it again.
     */
    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        } catch (Exception e) {
            Logger.logError(e.getMessage(), e);
        }
        return bytes;
    }

    /**
     * Starts from the view's laid-out size and uses positive LayoutParams sizes for any side that
     * is still unknown. When the image size is known and exactly one side is wrap_content, that
     * side is derived from the aspect ratio. Example: width 300, height wrap, image 600x400 gives
     * height round(400*300/600)=200 and needsScale true because 600 > 300.
     */
    public static TargetSize computeTargetSize(ImageView imageView, int imageWidth, int imageHeight) {
        int targetWidth;
        TargetSize targetSize = new TargetSize();
        // Serves as a 0/1 scratch flag for needsScale inside the wrap_content branches and is
        // overwritten with the real height before it is used as a size.
        int targetHeight = 0;
        if (imageView != null) {
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (layoutParams != null) {
                if (width <= 0 && layoutParams.width > 0) {
                    width = layoutParams.width;
                }
                if (height <= 0 && layoutParams.height > 0) {
                    height = layoutParams.height;
                }
                if (imageWidth > 0 && imageHeight > 0) {
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; the width-derived branch wins
                    // when both checks could match.
                    if (width > 0 && layoutParams.width != -2 && layoutParams.height == -2) {
                        height = Math.round(((float) (imageHeight * width)) / ((float) imageWidth));
                        if (imageWidth > width) {
                            targetHeight = 1;
                        }
                        TargetSize.setNeedsScale(targetSize, targetHeight != 0);
                    } else if (height > 0 && layoutParams.height != -2 && layoutParams.width == -2) {
                        width = Math.round(((float) (imageWidth * height)) / ((float) imageHeight));
                        if (imageHeight > height) {
                            targetHeight = 1;
                        }
                        TargetSize.setNeedsScale(targetSize, targetHeight != 0);
                    }
                }
            }
            targetWidth = width;
            targetHeight = height;
        } else {
            // With no view, both sides fall through to the screen fallback below because
            // targetHeight is still 0.
            targetWidth = 0;
        }
        Context context = SdkContext.getInstance().getContext();
        // A side that is still zero or negative, such as before layout with match_parent (-1),
        // becomes the matching screen dimension.
        if (targetWidth <= 0) {
            targetWidth = ScreenUtil.getScreenWidth(context);
        }
        if (targetHeight <= 0) {
            targetHeight = ScreenUtil.getScreenHeight(context);
        }
        TargetSize.setWidth(targetSize, targetWidth);
        TargetSize.setHeight(targetSize, targetHeight);
        return targetSize;
    }

    public static Bitmap decodeFile(File file, ImageView imageView) {
        // file must be non-null; only its absolute path is passed on.
        return decodeFileScaled(file.getAbsolutePath(), imageView);
    }

    /**
     * The first decode fills only outWidth and outHeight, which drive the target and sample size;
     * the second decode produces the pixels. If the file cannot be decoded the bounds stay
     * non-positive, the sample size is 1, and null comes back because scaleBitmap passes null
     * through.
     */
    public static Bitmap decodeFileScaled(String path, ImageView imageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(path, options);
        TargetSize targetSize = computeTargetSize(imageView, options.outWidth, options.outHeight);
        options.inSampleSize = calculateInSampleSize(options, TargetSize.getWidth(targetSize), TargetSize.getHeight(targetSize));
        // Must be cleared before the second decode, or that call would again return no pixels.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return TargetSize.needsScale(targetSize) ? scaleBitmap(bitmap, TargetSize.getWidth(targetSize), TargetSize.getHeight(targetSize)) : bitmap;
    }

    /**
     * Returns null when isGif rejects the file, when reading or decoding fails, or when the movie
     * reports a zero width or height. The whole file is held in memory as one byte array before
     * decoding.
     */
    public static Movie decodeMovie(File file) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isGif(file)) {
            return null;
        }
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        Movie movie = null;
        try {
            fileInputStream = new FileInputStream(file);
            byteArrayOutputStream = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read > 0) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    break;
                }
            }
            byteArrayOutputStream.flush();
            byte[] data = byteArrayOutputStream.toByteArray();
            movie = Movie.decodeByteArray(data, 0, data.length);
        } catch (Throwable th) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 223) + th.getMessage(), th);
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    Logger.logError(e.getMessage(), e);
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                    Logger.logError(e.getMessage(), e);
                }
            }
        }
        if (movie != null) {
            long currentTimeMillis2 = System.currentTimeMillis();
            // Size in kilobytes for the debug log, e.g. 51200 bytes gives 50.0.
            float length = ((float) file.length()) / 1024.0f;
            int width = movie.width();
            int height = movie.height();
            Logger2.debugValues(String.format(HexDecryptUtils.decrypt(new byte[]{}, 164), Float.valueOf(length), Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(movie.duration()), Long.valueOf(currentTimeMillis2 - currentTimeMillis), file.getAbsoluteFile()), new Object[0]);
            if (width == 0 || height == 0) {
                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 195) + width + Base64DecryptUtils.decrypt(new byte[]{}, 118) + height);
                return null;
            }
        }
        return movie;
    }

    /**
     * Mutable result of computeTargetSize. The static getters and the width()/height() methods
     * read the same fields, and each static setter returns the value it stored.
     */
    public static class TargetSize {
        public int width;
        public int height;
        /**
         * Set only in the wrap_content branches of computeTargetSize; tells decodeFileScaled to
         * resize after subsampling.
         */
        public boolean needsScale;

        public static int getHeight(TargetSize size) {
            return size.height;
        }

        public static int getWidth(TargetSize size) {
            return size.width;
        }

        public static boolean needsScale(TargetSize size) {
            return size.needsScale;
        }

        public static int setHeight(TargetSize size, int height) {
            size.height = height;
            return height;
        }

        public static boolean setNeedsScale(TargetSize size, boolean needsScale) {
            size.needsScale = needsScale;
            return needsScale;
        }

        public static int setWidth(TargetSize size, int width) {
            size.width = width;
            return width;
        }

        public final int height() {
            return height;
        }

        public final int width() {
            return width;
        }
    }

}
